// Stand-in for pathselector (not served usably): a dialog built in code that browses the external storage and passes the tapped file to the FileItemListener.
package com.molihuan.pathselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PathSelector {
    private static final String PARENT = "..";

    private PathSelector() {
    }

    public static Builder build(Context context, int buildType) {
        return new Builder(context, buildType);
    }

    public static final class Builder {
        private final Context context;
        private final int buildType;
        private int requestCode;
        private Integer titlebarBG;
        private final List<String> selectFileTypes = new ArrayList<>();
        private Integer maxCount;
        private String statusBarColor;
        private boolean radio;
        private FontBean titlebarMainTitle;
        private Boolean showSelectStorageBtn;
        private FileItemListener fileItemListener;

        private Builder(Context context, int buildType) {
            this.context = context;
            this.buildType = buildType;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitlebarBG(Integer color) {
            this.titlebarBG = color;
            return this;
        }

        /** File extensions that may be picked, without the dot; none means any file. */
        public Builder setSelectFileTypes(String... types) {
            selectFileTypes.clear();
            for (String type : types) {
                selectFileTypes.add(type.toLowerCase(Locale.ROOT));
            }
            return this;
        }

        public Builder setMaxCount(Integer maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setStatusBarColor(String color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder setRadio() {
            this.radio = true;
            return this;
        }

        public Builder setTitlebarMainTitle(FontBean title) {
            this.titlebarMainTitle = title;
            return this;
        }

        public Builder setShowSelectStorageBtn(Boolean show) {
            this.showSelectStorageBtn = show;
            return this;
        }

        public Builder setFileItemListener(FileItemListener listener) {
            this.fileItemListener = listener;
            return this;
        }

        /** Opens the selector at the external storage root. */
        public BasePathSelectFragment show() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final BasePathSelectFragment selector = new BasePathSelectFragment(dialog);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            title.setPadding(pad, pad, pad, pad);
            if (titlebarBG != null) {
                title.setBackgroundColor(titlebarBG);
            }
            if (titlebarMainTitle != null) {
                title.setText(titlebarMainTitle.getText());
                if (titlebarMainTitle.getSize() != null) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titlebarMainTitle.getSize());
                }
                if (titlebarMainTitle.getColor() != null) {
                    title.setTextColor(titlebarMainTitle.getColor());
                }
            }
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final ListView list = new ListView(context);
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (statusBarColor != null) {
                    window.setStatusBarColor(Color.parseColor(statusBarColor));
                }
            }

            final File top = Environment.getExternalStorageDirectory();
            final File[] current = {top};
            final List<File> shown = new ArrayList<>();
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
            list.setAdapter(adapter);
            final Runnable refresh = () -> listDirectory(current[0], top, shown, adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                File file = shown.get(position);
                if (file == null) {
                    current[0] = current[0].getParentFile();
                    refresh.run();
                } else if (file.isDirectory()) {
                    current[0] = file;
                    refresh.run();
                } else if (fileItemListener == null) {
                    selector.close();
                } else if (isSelectable(file)) {
                    fileItemListener.onClick(view, new FileBean(file), current[0].getAbsolutePath(), selector);
                } else {
                    fileItemListener.fileNotSupported();
                }
            });
            refresh.run();
            dialog.show();
            return selector;
        }

        private boolean isSelectable(File file) {
            if (selectFileTypes.isEmpty()) {
                return true;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            return dot >= 0 && selectFileTypes.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }

        /** Lists ".." (below the top), then folders, then files, each by name; hidden entries are left out. */
        private static void listDirectory(File dir, File top, List<File> shown, ArrayAdapter<String> adapter) {
            shown.clear();
            List<String> labels = new ArrayList<>();
            if (!dir.equals(top) && dir.getParentFile() != null) {
                shown.add(null);
                labels.add(PARENT);
            }
            File[] children = dir.listFiles();
            if (children != null) {
                Arrays.sort(children, (a, b) -> {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                });
                for (File child : children) {
                    if (child.isHidden()) {
                        continue;
                    }
                    shown.add(child);
                    labels.add(child.isDirectory() ? child.getName() + File.separator : child.getName());
                }
            }
            adapter.clear();
            adapter.addAll(labels);
        }
    }
}
