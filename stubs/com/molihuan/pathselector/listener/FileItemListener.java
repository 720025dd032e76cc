// Stand-in for pathselector (not served usably): told which file was tapped in the stand-in selector, or that a tapped file has a type not asked for.
package com.molihuan.pathselector.listener;

import android.view.View;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;

public abstract class FileItemListener {

    public abstract boolean onClick(View view, FileBean file, String currentPath, BasePathSelectFragment selector);

    /** Hook: nothing by default. */
    public void fileNotSupported() {
    }
}
