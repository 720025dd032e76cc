/*
 * Streams this device's logcat output into an on-screen text box, keeping only lines that contain
 * certain keywords, and lets the user stop, restart, clear or save the shown text. startShowLog
 * launches a logcat process and a background thread that reads it line by line. Matching lines are
 * posted to mhandler as what=2 messages, which appends them on the main thread. The mRunning flag
 * is shared by the buttons, onDestroy and the reader thread, and clearing it ends the read loop at
 * its next check.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.listener.OnNoDoubleClickListener;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.EmptyPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityShowLogBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShowLogcatActivity extends PocBaseActivity<EmptyPresenter, LargeActivityShowLogBinding> implements EmptyContract.View {
    /**
     * Text box that receives matching log lines; set in initView and read by both the handler and
     * the save button.
     */
    private EditText etLog;
    private int mPId;
    /**
     * Lowercase keyword a line must contain to be shown, alongside the fixed "key" and "down"; set
     * in initData.
     */
    private String mKey;
    private String mPID;
    // 日志的命令
    String cmds = "";
    //日志的读写
    StringBuilder Sb = new StringBuilder("this is log");
    //direct转换stream字符流
    private BufferedReader mReader = null;
    /**
     * Read by the reader thread before and after each line, and written from the main thread by
     * Start, Stop and onDestroy.
     */
    private boolean mRunning = true;
    //进行IO流
    RandomAccessFile randomFile = null;
    /**
     * Process from the most recent startShowLog call; an earlier process is destroyed when a new
     * one replaces it.
     */
    private Process exec;
    //handler发送消息
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what == 2 is handled, which is the code the reader thread uses. The handler is
            // created with the activity on the main thread, so views can be touched here.
            if (msg.what == 2) {
                //可滚动显示
                etLog.setMovementMethod(ScrollingMovementMethod.getInstance());
                //追加日志
                etLog.append((String) (msg.obj));
                //光标定位到末尾
                etLog.setSelection(etLog.getText().length(), etLog.getText().length());
            }
        }
    };


    @Override
    public LargeActivityShowLogBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityShowLogBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.logcat);
        etLog = viewBinding.etLog;
        //保存logcat日志
        viewBinding.btnSave.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The date is followed directly by the time with no separator, so saves made in
                // different seconds get different file names.
                String startTime = new SimpleDateFormat("yyyy-MM-ddHHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                //报文存储在应用存储里，需要自己根据文件夹进行翻找即可得到
                try {
                    String logPath = CachePathWrapper.getLogCacheDirectory() + "/logcat_" + startTime + ".log";
                    // Mode "rw" creates the file if it is missing and writes from offset 0. A
                    // second save within the same second writes over the start of that file.
                    randomFile = new RandomAccessFile(logPath, "rw");//构造字节级文件操作的对象
                    //将刷新结果结果存入路径中
                    randomFile.write(etLog.getText().toString().getBytes());
                    //保存结果灌输给用户：
                    Toast.makeText(ShowLogcatActivity.this, "Logcat save success, path=" + logPath, Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                    Toast.makeText(ShowLogcatActivity.this, "Logcat save failed", Toast.LENGTH_LONG).show();
                } finally {
                    // Always closes the file and clears the shared field, whether the write
                    // succeeded or not.
                    if (randomFile != null) {
                        try {
                            randomFile.close();
                        } catch (IOException e) {
                        }
                        randomFile = null;
                    }
                }
            }
        });

        //开始logcat
        viewBinding.btnStart.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The flag must be set back to true first; otherwise, after Stop, the new reader
                // thread would exit at its first check.
                mRunning = true;
                startShowLog();
            }
        });
        //停止logcat
        viewBinding.btnStop.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //停止刷新日志
                mRunning = false;
            }
        });
        //清除logcat
        viewBinding.btnClear.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //清除编辑文本
                viewBinding.etLog.setText("");
            }
        });
    }

    @Override
    public void initData() {
        //记录进程id
        mPId = android.os.Process.myPid();
        mPID = String.valueOf(mPId);
        mKey = "broadcast";
        // Plain "logcat" with no arguments dumps the existing buffer and then keeps following new
        // entries, so the stream does not end on its own.
        cmds = "logcat";
    }

    @Override
    protected void onResume() {
        // Runs every time the screen resumes. mRunning is not reset here, so after Stop the new
        // reader exits immediately until Start is pressed.
        super.onResume();
        //启动日志输出
        startShowLog();
    }
    //日志输出IO流处理
    private void startShowLog() {
        try {
            Log.e(TAG,"cmds is " + cmds );
            // Each call starts a new process and reader thread, and overwrites exec and mReader.
            // The previous process is destroyed first so its reader thread ends.
            if (exec != null) {
                exec.destroy();
            }
            // Each call starts a new process; exec(String) splits the command on whitespace.
            exec = Runtime.getRuntime().exec(cmds);
            mReader = new BufferedReader(new InputStreamReader(exec.getInputStream()), 1024);
            // Local copies tie this thread's cleanup to its own process and reader, even after a
            // later call has replaced the fields.
            final Process proc = exec;
            final BufferedReader reader = mReader;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String line = "";
                    try {
                        // The flag is checked before each blocking read. A read that is already
                        // blocked ends only when a line arrives or the process is destroyed.
                        while (mRunning && (line = reader.readLine()) != null) {
                            // Every line is appended with no separator and before filtering, so Sb
                            // also holds lines that are never shown.
                            Sb.append(line);
                            // A second check drops the line that was read after Stop.
                            if (!mRunning) {
                                break;
                            }
                            if (line.length() == 0) {
                            } else {
                                // Lowercasing makes the match case-insensitive, so mKey only
                                // matches if it is itself lowercase. For example, "KeyEvent
                                // ACTION_DOWN" becomes "keyevent action_down", which contains
                                // "key", so the line is posted.
                                String lowerLine = line.toLowerCase();
                                if (lowerLine.contains(mKey)||lowerLine.contains("key")||lowerLine.contains("down")) {
                                    //循环刷新log日志并展示在文本文件中
                                    Message msg = Message.obtain();
                                    msg.what = 2;
                                    // readLine strips the line terminator, so one is added back
                                    // for the append.
                                    msg.obj = line + "\n";
                                    mhandler.sendMessage(msg);
                                }
                            }
                            // Sleeping 100 ms per line limits reading to about ten lines a second.
                            // An interrupt is caught by the catch below.
                            Thread.sleep(100);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    } finally {
                        Log.e(TAG, "finally");
                        Log.e(TAG, "" + mRunning);
                        // A null line means the stream ended, because the process exited or was
                        // destroyed, rather than the flag stopping the loop.
                        if (line == null) {
                            Log.e(TAG, "line is null");
                        }
                        if (proc != null) {
                            proc.destroy();
                        }
                        if (reader != null) {
                            try {
                                reader.close();
                                // Clears the field only if it still holds this thread's reader,
                                // since a newer call may have stored its own.
                                if (mReader == reader) {
                                    mReader = null;
                                }
                            } catch (IOException e) {

                            }
                        }
                    }
                }

            }).start();
        } catch (IOException e) {
            // If exec fails, no reader thread is started.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag and destroys the process, which unblocks the reader's pending readLine
        // so its thread can finish.
        mRunning = false;
        if (exec != null) {
            exec.destroy();
        }
        if (mReader != null) {
            try {
                mReader.close();
                mReader = null;
            } catch (IOException e) {
            }
        }
    }
}
