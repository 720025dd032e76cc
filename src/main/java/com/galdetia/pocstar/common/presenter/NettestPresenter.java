/*
 * Tests each HTTP service listed in HttpSdk by opening TCP connections on a background IO thread
 * and scores each one. The scores are averaged into an overall score with a grade text, and the
 * result is stored as JSON, with its time, in SharedPreferences. initTestResult reloads the stored
 * result and picks the first view; startTest runs a new test unless one is already running. On
 * success, result, resultJson and the time are replaced together. The getters and
 * getSmallResultString read those fields, so they report nothing until a result is loaded or
 * produced.
 */
package com.galdetia.pocstar.common.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.NettestResultEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.NettestContract;
import com.galdetia.pocstar.network.HttpSdk;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Network test: connects several times to each HTTP server of the app (the server settings), scores each by loss and connect time, and keeps the last result across restarts.
 */
public class NettestPresenter extends NettestContract.Presenter {

    private static final String TAG = "LOG_TAG_NETTEST";

    /**
     * Preference keys for the stored result JSON and for the time of the test that produced it.
     */
    private static final String SP_RESULT_JSON = "NETTEST_RESULT_JSON";
    private static final String SP_RESULT_TIME = "NETTEST_RESULT_TIME";

    /** Connections tried per server. */
    private static final int PROBES = 5;
    /**
     * Per-connection limit; a server that never answers costs up to 5 probes times 3 s = 15 s.
     */
    private static final int CONNECT_TIMEOUT_MS = 3000;

    /**
     * The parsed result; null means there is no result, which is what hasTestResult checks.
     */
    private NettestResultEntity result;
    private String resultJson;
    private long lastTestTimeMillis;
    private ThreadUtils.Task<NettestResultEntity> testTask;

    public NettestPresenter(NettestContract.View view) {
        super(view);
    }

    /**
     * Shows the result of the last test, if any.
     */
    @Override
    public void initTestResult() {
        resultJson = SPStaticUtils.getString(SP_RESULT_JSON, "");
        lastTestTimeMillis = SPStaticUtils.getLong(SP_RESULT_TIME, 0);
        // Cleared first so that an unreadable stored value leaves no earlier result behind.
        result = null;
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                result = GsonUtils.fromJson(resultJson, NettestResultEntity.class);
            } catch (RuntimeException e) {
                LogManger.print(Log.WARN, TAG, "stored result unreadable: " + e.getMessage());
                // Unreadable JSON is forgotten in memory only; the stored value stays until the
                // next successful test overwrites it.
                resultJson = "";
            }
        }
        if (mRootView == null) return;
        if (hasTestResult()) {
            mRootView.displayTestFinishView();
        } else {
            mRootView.displayTestInitView();
        }
    }

    @Override
    public void startTest() {
        // If a test is already running, this call does nothing.
        if (testTask != null) return;
        // With no connection, the error view is shown and no background task starts.
        if (!NetworkUtils.isConnected()) {
            LogManger.print(Log.INFO, TAG, "no network");
            if (mRootView != null) mRootView.displayTestErrorView();
            return;
        }
        if (mRootView != null) mRootView.displayTestingView();
        testTask = new ThreadUtils.SimpleTask<NettestResultEntity>() {
            @Override
            public NettestResultEntity doInBackground() {
                return runTest();
            }

            @Override
            public void onSuccess(NettestResultEntity entity) {
                testTask = null;
                // Result, JSON and time are set together here, after the test has finished, and
                // saved under the two keys.
                result = entity;
                resultJson = GsonUtils.toJson(entity);
                lastTestTimeMillis = System.currentTimeMillis();
                SPStaticUtils.put(SP_RESULT_JSON, resultJson);
                SPStaticUtils.put(SP_RESULT_TIME, lastTestTimeMillis);
                LogManger.print(Log.INFO, TAG, "test finished " + resultJson);
                if (mRootView != null) mRootView.displayTestFinishView();
            }

            @Override
            public void onFail(Throwable t) {
                // A failure leaves the previous result and its time untouched.
                testTask = null;
                LogManger.print(Log.ERROR, TAG, "test failed: " + t);
                if (mRootView != null) mRootView.displayTestErrorView();
            }
        };
        // Runs on the IO pool because each probe can block up to the connect timeout.
        ThreadUtils.executeByIo(testTask);
    }

    private NettestResultEntity runTest() {
        NettestResultEntity entity = new NettestResultEntity();
        entity.detail = new ArrayList<>();
        int total = 0;
        // Every service declared in HttpSdk is probed in turn, each adding one detail line.
        for (HttpSdk.Service service : HttpSdk.Service.values()) {
            total += probe(entity, service.name(), HttpSdk.instance().baseUrl(service));
        }
        // A plain mean with integer division rounding down; e.g. service scores 100, 90 and 85
        // give 275 / 3 = 91.
        int score = total / entity.detail.size();
        entity.result = new NettestResultEntity.ResultDTO();
        entity.result.score = String.valueOf(score);
        entity.result.resultTxt = StringUtils.getString(qualityText(score));
        return entity;
    }

    /**
     * Connects PROBES times to the server; 100 points when every connection succeeds fast, less
     * for each lost connection and for slow ones. Adds the line and returns its score.
     */
    private int probe(NettestResultEntity entity, String type, String baseUrl) {
        Uri uri = Uri.parse(baseUrl);
        String host = uri.getHost();
        // Without an explicit port, https uses 443 and any other scheme uses 80.
        int port = uri.getPort() > 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
        int ok = 0;
        long totalMs = 0;
        // A URL without a host skips every probe, so that server scores 0.
        for (int i = 0; i < PROBES && host != null; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                ok++;
                // Only successful connections add to the time, in whole milliseconds.
                totalMs += (System.nanoTime() - start) / 1000000L;
            } catch (Exception e) {
                LogManger.print(Log.DEBUG, TAG, type + " " + host + ":" + port + " probe failed: " + e.getMessage());
            }
        }
        int score = 0;
        if (ok > 0) {
            long avg = totalMs / ok;
            // An average above 50 ms costs one point per 10 ms, at most 40, and an average under
            // 50 ms costs nothing. E.g. 4 of 5 successes averaging 170 ms give 400 / 5 = 80, minus
            // (170 - 50) / 10 = 12, which is 68.
            int latencyPenalty = (int) Math.min(40, Math.max(0, (avg - 50) / 10));
            score = Math.max(0, ok * 100 / PROBES - latencyPenalty);
        }
        NettestResultEntity.DetailDTO detail = new NettestResultEntity.DetailDTO();
        detail.type = type;
        // The rule text shows successes out of probes, e.g. " (4/5)", with a leading space because
        // it is appended right after the type.
        detail.packRule = String.format(Locale.US, " (%d/%d)", ok, PROBES);
        detail.score = String.valueOf(score);
        entity.detail.add(detail);
        return score;
    }

    /**
     * Maps a score to a grade string id by thresholds 90, 75, 60, 40 and above 0, with 0 alone
     * meaning no connection; e.g. 68 maps to mos_normal.
     */
    private static int qualityText(int score) {
        if (score >= 90) return R.string.mos_perfect;
        if (score >= 75) return R.string.mos_good;
        if (score >= 60) return R.string.mos_normal;
        if (score >= 40) return R.string.mos_weak;
        if (score > 0) return R.string.mos_very_weak;
        return R.string.mos_disconnected;
    }

    @Override
    public String testResultJson() {
        return resultJson;
    }

    @Override
    public NettestResultEntity testResult() {
        return result;
    }

    @Override
    public boolean hasTestResult() {
        return result != null;
    }

    @Override
    public long getLastTestTimeMillis() {
        return lastTestTimeMillis;
    }

    /**
     * The result as plain lines for the small screen: overall score and grade, then one line per
     * tested server.
     */
    @Override
    public String getSmallResultString() {
        // With no result yet, or a result without its overall part, the text is empty.
        if (result == null || result.result == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(StringUtils.getString(R.string.nettest_scope), result.result.score))
                .append(' ').append(result.result.resultTxt);
        if (result.detail != null) {
            for (NettestResultEntity.DetailDTO d : result.detail) {
                // Each line reads type, rule and score, e.g. the type, then " (4/5): ", then the
                // score formatted with the same pattern as the total.
                sb.append('\n').append(d.type).append(d.packRule == null ? "" : d.packRule).append(": ")
                        .append(String.format(StringUtils.getString(R.string.nettest_scope), d.score));
            }
        }
        return sb.toString();
    }

    @Override
    public void onActivityDestroy() {
        if (testTask != null) {
            // Drops a running test before the base teardown runs.
            ThreadUtils.cancel(testTask);
            testTask = null;
        }
        super.onActivityDestroy();
    }
}
