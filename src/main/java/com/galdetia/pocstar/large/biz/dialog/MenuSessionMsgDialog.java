/*
 * Shows a dialog of session actions. It always lists the group manager entry, and it adds add
 * member and delete member when the type is 7. The list is built in onCreate, so the views exist
 * only once showMenu has called show(). Clicking an item dismisses the dialog and maps positions
 * 0, 1 and 2 to onSessionList, onSessionMemberAdd and onSessionMemberDel on the supplied listener.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.databinding.DialogMenuSessionMsgBinding;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.listener.IMenuSession;
import com.galdetia.pocstar.large.biz.listener.MenuSessionListener;
import com.galdetia.pocstar.large.databinding.LargeItemDialogMenuSessionBinding;

import java.util.ArrayList;
import java.util.List;

public class MenuSessionMsgDialog extends Dialog implements IMenuSession {

    private Context context;
    private DialogMenuSessionMsgBinding binding;
    private MenuSessionListener menuSessionListener;
    /**
     * Only the value 7 changes the menu, adding the two member entries.
     */
    private int menuType;

    public MenuSessionMsgDialog(Context context, int type, MenuSessionListener menuSessionListener) {
        super(context, R.style.CommDialog);
        this.context = context;
        this.menuType = type;
        this.menuSessionListener = menuSessionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        binding = DialogMenuSessionMsgBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initRecycler();
        binding.ibCloseLoginSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // While this dialog has focus, the volume keys adjust the stream that
        // AudioChannelManager.getLocalVolumeType() returns.
        setVolumeControlStream(AudioChannelManager.getLocalVolumeType());
    }

    private void initRecycler() {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.group_manager));
        //成员
        if (7 == menuType) {
            list.add(context.getString(R.string.add_member));
            list.add(context.getString(R.string.delete_member));
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setAdapter(new CommAdapter<String, LargeItemDialogMenuSessionBinding>(context, list) {
            @Override
            public void convert(LargeItemDialogMenuSessionBinding binding, String itemData, int position) {
                binding.tv.setText(itemData);
            }

            @Override
            public LargeItemDialogMenuSessionBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemDialogMenuSessionBinding.inflate(inflater, parent, attachToParent);
            }

            @Override
            public void addClickListener(LargeItemDialogMenuSessionBinding binding, String itemData) {
                super.addClickListener(binding, itemData);
                // The positions follow the order of the list above. Index 1 is add and index 2 is
                // delete, and both exist only when the type is 7.
                setOnItemClickListener((i, itemData1) -> {
                    dismiss();
                    if (menuSessionListener != null) {
                        if (i == 0) {
                            menuSessionListener.onSessionList();
                        } else if (i == 1) {
                            menuSessionListener.onSessionMemberAdd();
                        } else if (i == 2) {
                            menuSessionListener.onSessionMemberDel();
                        }
                    }
                });
            }
        });
        // A light-coloured line separates the rows.
        binding.recycler.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_common_divide, false));
    }


    @Override
    public void showMenu(View view) {
        // Does nothing when the dialog is already showing, so a repeated call does not toggle it
        // off the way the popups do.
        if (!isShowing()) {
            show();
        }
    }
}
