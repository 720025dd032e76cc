/*
 * Shows the FileEntity list passed as "data" as swipeable full-screen pages: images can be zoomed,
 * and videos play with a media controller. initData copies the list and createViews builds one
 * page view per entity, in the same order. A PagerAdapter then serves those prebuilt views by
 * position. Changing page moves the indicator and pauses every video page. The confirm button
 * returns the whole list it received as "data" with RESULT_OK, while back finishes without a
 * result.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.MsgChooseImgPreviewContact;
import com.galdetia.pocstar.common.presenter.MsgChooseImgPreviewPresenter;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMsgSendImagePreviewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgSendImagePreviewActivity
        extends PocBaseActivity<MsgChooseImgPreviewPresenter, LargeActivityMsgSendImagePreviewBinding>
        implements MsgChooseImgPreviewContact.View {

    /**
     * Entities shown by the pager; filled only in initData.
     */
    List<FileEntity> entities = new ArrayList<>();
    /**
     * Page views built by createViews, one per entity at the same index, so position i in the
     * pager is entities.get(i).
     */
    List<View> imgViews = new ArrayList<>();
    /**
     * Maps each page view that holds a video to its controller, so stopVideoPlaying can reach
     * every video page whichever page is showing.
     */
    Map<View, MediaController> videoViews = new HashMap<>();

    @Override
    public LargeActivityMsgSendImagePreviewBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMsgSendImagePreviewBinding.inflate(inflater);
    }

    @Override
    public MsgChooseImgPreviewPresenter createPresenter() {
        return new MsgChooseImgPreviewPresenter(MsgSendImagePreviewActivity.this);
    }

    @Override
    public void initView() {
        viewBinding.imgBack.requestFocus();
        viewBinding.imgBack.setOnClickListener(v -> {
            ActivityUtils.finishActivity(MsgSendImagePreviewActivity.this);
        });

        viewBinding.tvRight.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Sends back the same entities this screen was given in initData.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) entities);
            setResult(RESULT_OK, intent);
            ActivityUtils.finishActivity(MsgSendImagePreviewActivity.this);
        });
    }

    private void createViews() {
        // New collections on each call, so a second call does not keep pages or controllers from
        // an earlier list.
        imgViews = new ArrayList<>();
        videoViews = new HashMap<>();

        for (int i = 0; i < entities.size(); i++) {
            // Inflated without a parent because the pager attaches it later in instantiateItem.
            View view = LayoutInflater.from(this).inflate(R.layout.large_item_msg_img_choose_preview, null, false);

            FileEntity entity = entities.get(i);
            String filepath = entity.filepath;

            // An entity that is neither IMAGE nor VIDEO still gets a page and keeps the layout's
            // default visibility, which keeps page indices in step with entities.
            if (entity.msgType == MsgTypeEnum.IMAGE.getValue()) {
                PhotoView photoView = view.findViewById(R.id.img);
                // Pinch zoom is capped at 4x.
                photoView.setMaximumScale(4);
                photoView.setVisibility(View.VISIBLE);
                // Loads the file path with every disk cache strategy and falls back to the default
                // drawable if loading fails.
                Glide.with(MsgSendImagePreviewActivity.this)
                        .load(filepath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.large_bg_img_defalut)
                        .into(photoView);

            } else if (entity.msgType == MsgTypeEnum.VIDEO.getValue()) {
                RelativeLayout rlVideoView = view.findViewById(R.id.rlVideoView);
                rlVideoView.setVisibility(View.VISIBLE);
                VideoView videoView = view.findViewById(R.id.videoView);
                ImageView ivPlayVideo = view.findViewById(R.id.iv_play_video);

                // On each info event the play icon is hidden only while the player reports it is
                // playing. Returning false leaves the event unhandled here, so default handling
                // still applies.
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        if (mediaPlayer.isPlaying()){
                            ivPlayVideo.setVisibility(View.GONE);
                        }else{
                            ivPlayVideo.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });

                // After playback ends, the player no longer reports playing, so the play icon is
                // shown again.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (mediaPlayer.isPlaying()){
                            ivPlayVideo.setVisibility(View.GONE);
                        }else{
                            ivPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // One controller per video page, recorded in videoViews so it can be hidden when
                // the page changes.
                MediaController controller = new MediaController(this);
                videoViews.put(view, controller);

                videoView.setMediaController(controller);
                controller.setMediaPlayer(videoView);
                // The controller is anchored to this video's own view, so it shows over the page
                // that owns it.
                controller.setAnchorView(videoView);

                videoView.setVideoPath(filepath);
                videoView.seekTo(1);

                // The play icon starts the video and shows the controller with its default
                // timeout.
                ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView.start();
                        controller.show();
                    }
                });

                // The gesture detector is created lazily on the first touch and reused afterwards.
                // A confirmed single tap shows the controller for 6000 ms unless it is already
                // showing or the activity is finishing. A double tap is consumed and does nothing.
                videoView.setOnTouchListener(new View.OnTouchListener() {
                    GestureDetector mGesture;
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        //定义手势检测器实例
                        if (mGesture == null) {
                            //实例化手势检测器,创建的时候，需要指定一个监听类
                            mGesture = new GestureDetector(MsgSendImagePreviewActivity.this, new VideoGestureListener());
                            //双击监听器
                            mGesture.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                                //用户单击屏幕时
                                @Override
                                public boolean onSingleTapConfirmed(MotionEvent event) {
                                    if (!controller.isShowing() && !isFinishing()) {
                                        controller.show(6000);
                                    }
                                    return true;
                                }

                                //用户双击屏幕时调用一次
                                @Override
                                public boolean onDoubleTap(MotionEvent event) {
                                    return true;
                                }

                                //双击事件触发后，手指还触摸在手机屏幕上时调用
                                @Override
                                public boolean onDoubleTapEvent(MotionEvent event) {
                                    return false;
                                }
                            });

                        }
                        // VideoGestureListener.onDown returns true, so the first touch is consumed
                        // and the rest of the gesture keeps reaching the detector, which
                        // single-tap confirmation needs.
                        return mGesture.onTouchEvent(motionEvent);
                    }
                });

                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so the MediaPlayer does not
                        // go on to call the completion listener.
                        videoView.stopPlayback();
                        return true;
                    }
                });

            }

            imgViews.add(view);
        }

        // The indicator gets one dot per built page, matching getCount.
        viewBinding.idv.initIndicator(imgViews.size());
    }

    @Override
    public void initData() {

        List<FileEntity> list
                = getIntent().getParcelableArrayListExtra("data");

        // With a missing or empty list, no adapter is set and the pager stays empty.
        if (list != null && list.size() > 0) {
            entities.clear();
            entities.addAll(list);

            createViews();

            viewBinding.viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return entities.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // The prebuilt view is attached and returned as the page key, so the same
                    // instance is re-added whenever the pager recreates that position.
                    container.addView(imgViews.get(position));
                    return imgViews.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(imgViews.get(position));
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    // The page key is the view itself, so identity comparison is enough.
                    return view == o;
                }
            });
            viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    viewBinding.idv.setSelectedPage(i);
                    // Pauses every video, not just the one on the page being left.
                    stopVideoPlaying();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }
    }

    /**
     * For each video page it looks up the VideoView and play icon by id, pauses the video, shows
     * the icon and hides the controller.
     */
    private void stopVideoPlaying() {
        for (Map.Entry<View, MediaController> entry : videoViews.entrySet()) {
            View view = entry.getKey();
            VideoView videoView = view.findViewById(R.id.videoView);
            ImageView ivVideoView = view.findViewById(R.id.iv_play_video);
            videoView.pause();
            ivVideoView.setVisibility(View.VISIBLE);
            MediaController controller = entry.getValue();
            controller.hide();
        }
    }

    //在GestureDetector.OnGestureListener监听器中可以通过监听一些事件来处理识别触觉手势
    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            //用户长按屏幕时触发
            super.onLongPress(e);
        }

        //滑动时候调用
        //第一个MotionEvent代表手指按下是的事件
        //第二个MotionEVent  代表手势移动中时的事件
        //distanceX  手势沿X轴滑动的距离
        //distanceY  手势沿Y轴滑动的距离

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        //用户触摸屏幕时，必定会执行的方法（即第一个方法）
        @Override
        public boolean onDown(MotionEvent event) {
            //默认返回的是false，但是手势检测器实例必须onDown方法处理的结果返回true，
            //否则将不执行调用下一个监听方法
            return true;
        }

    }

}
