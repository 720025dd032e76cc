/*
 * Hosts the trash drop target shown along the bottom of the screen while the floating button is
 * dragged. It inflates its layout into itself and keeps the trash_back child. The service reads
 * that child's on-screen position and size for its overlap test and sets its visibility.
 */
package com.galdetia.pocstar.large.biz.widget.suspension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetia.pocstar.large.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrashView extends FrameLayout {

    /**
     * Limits setTrashViewRemoveVisibility to the three View visibility constants at compile time;
     * with SOURCE retention it leaves nothing at run time.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Visibility {
    }

    private FrameLayout trashBack;

    public TrashView(@NonNull Context context) {
        this(context, null);
    }

    public TrashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        trashBack = LayoutInflater.from(context).inflate(R.layout.large_widget_ptt_trash_lay, this, true).findViewById(R.id.trash_back);
    }

    public void getTrashLayLocation(int[] trashLocation) {
        // Fills the given two-element array with the screen x and y of trash_back.
        trashBack.getLocationOnScreen(trashLocation);
    }

    /**
     * Width and height read as 0 until trash_back has been laid out.
     */
    public int getTrashHeight() {
        return trashBack.getHeight();
    }

    public int getTrashWidth() {
        return trashBack.getWidth();
    }

    public void setTrashViewRemoveVisibility(@Visibility int visibility) {
        trashBack.setVisibility(visibility);
    }
}
