package com.galdetia.pocstar.common.bean.entity;

import java.util.List;

/**
 * Result of a network test: the overall grade and one line per tested item. Scores are kept as text as reported.
 */
public class NettestResultEntity {

    public ResultDTO result;
    public List<DetailDTO> detail;

    public NettestResultEntity() {
    }

    /** Overall grade. */
    public static class ResultDTO {
        public String score;
        public String resultTxt;

        public ResultDTO() {
        }

        @Override
        public String toString() {
            return "ResultDTO{score='" + score + "', resultTxt='" + resultTxt + "'}";
        }
    }

    /** One tested item: its type, the packet rule used (may be empty) and its score. */
    public static class DetailDTO {
        public String type;
        public String packRule;
        public String score;

        public DetailDTO() {
        }

        @Override
        public String toString() {
            return "DetailDTO{type='" + type + "', packRule='" + packRule + "', score='" + score + "'}";
        }
    }

    @Override
    public String toString() {
        return "NettestResultEntity{result=" + result + ", detail=" + detail + '}';
    }
}
