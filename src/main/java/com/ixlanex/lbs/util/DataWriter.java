/*
 * Writes arrays of doubles as lines of tab-separated text on a background thread, fed through a
 * blocking queue. start opens the file on a new thread, write queues data, and close queues a QUIT
 * task and waits for the thread. The queue is FIFO, so every write queued before close is written
 * before the thread ends. Leaving the try-with-resources block flushes and closes the file.
 */
package com.ixlanex.lbs.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class DataWriter implements AutoCloseable {
    /**
     * 任务命令
     */
    enum TaskCommand {
        WRITE_DATA,     // 写入数据
        QUIT,           // 退出
    }

    /**
     * 任务定义
     */
    private static class Task {
        public TaskCommand command;
        public double[] data;

        /**
         * Returns null for null data instead of building a task.
         */
        public static Task newWrite(double[] data) {
            if (null != data) {
                Task task = new Task();
                task.command = TaskCommand.WRITE_DATA;
                task.data = data;
                return task;
            }
            return null;
        }

        public static Task newQuit() {
            Task task = new Task();
            task.command = TaskCommand.QUIT;
            return task;
        }
    }

    //  任务队列
    private final BlockingDeque<Task> mQueue = new LinkedBlockingDeque<>();
    //  工作线程
    private Thread mWorkingThread = null;
    //  文件路径名
    private String mFilePath;

    public DataWriter() {
    }

    public DataWriter(String filePath) {
        start(filePath);
    }

    public void start(String filePath) {
        // Calling start while a thread exists is ignored, so the first path stays in use until
        // close.
        if (null == mWorkingThread) {
            // 设置文件路径
            mFilePath = filePath;
            // 清理数据
            mQueue.clear();
            // 启动工作线程
            mWorkingThread = new Thread(mWriteTask);
            mWorkingThread.start();
        }
    }

    /**
     * 关闭
     */
    @Override
    public void close() {
        if (null == mWorkingThread) {
            return;
        }
        try {
            // QUIT goes behind any pending writes, so they are all written before the join
            // returns.
            mQueue.put(Task.newQuit());
            mWorkingThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            mWorkingThread.interrupt();
        } finally {
            // Resetting the thread reference lets start be called again with a new path.
            mWorkingThread = null;
            mQueue.clear();
        }
    }

    /**
     * 写数据
     */
    public boolean write(double[] data) {
        // Returns false when start was never called or the thread has already ended, for instance
        // after the file failed to open.
        if (null != mWorkingThread && mWorkingThread.isAlive()) {
            try {
                mQueue.put(Task.newWrite(data));
                return true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 文本数据写入
    private Runnable mWriteTask = new Runnable() {
        @Override
        public void run() {
            File file = new File(mFilePath);

            // FileWriter truncates an existing file rather than appending to it.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                // 读任务
                while (true) {

                    Task task = mQueue.take();
                    if (task.command == TaskCommand.QUIT) {
                        break;
                    }

                    if (task.command == TaskCommand.WRITE_DATA) {
                        // Empty arrays produce no line; e.g. {1.0, 2.5} becomes "1.0\t2.5\n".
                        if (task.data.length > 0) {
                            String line = "" + task.data[0];
                            for (int i = 1; i < task.data.length; ++i) {
                                line += ("\t" + task.data[i]);
                            }
                            writer.write(line + "\n");
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
}
