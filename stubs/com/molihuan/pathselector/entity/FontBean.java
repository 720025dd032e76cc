// Stand-in for pathselector (not served usably): a text with size (sp) and colour for the stand-in selector's title.
package com.molihuan.pathselector.entity;

public class FontBean {
    private final CharSequence text;
    private final Integer size;
    private final Integer color;

    public FontBean(CharSequence text, Integer size, Integer color) {
        this.text = text;
        this.size = size;
        this.color = color;
    }

    public CharSequence getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getColor() {
        return color;
    }
}
