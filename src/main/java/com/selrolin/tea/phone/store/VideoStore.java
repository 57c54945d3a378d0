/*
 * Handles a video result. An Otto @Subscribe handler maps the success and failure action types to
 * VideoChangeEvent codes and stores the VideoDto payload in videoHolder on success. It then emits
 * the event through the static dispatcher. Listeners read the stored bean from getVideoHolder once
 * the event arrives.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.VideoDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

public class VideoStore extends Store {
    /**
     * Reset by every getInstance call, so emission uses whichever dispatcher was passed last.
     */
    protected static Dispatcher mDispatcher;
    private static VideoStore instance;

    private VideoStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static VideoStore getInstance(Dispatcher mDispatcher) {
        if (instance == null) {
            instance = new VideoStore(mDispatcher);
        }
        VideoStore.mDispatcher = mDispatcher;
        return instance;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new VideoEvents.VideoChangeEvent();
    }

    /**
     * Same preconditions as the other stores: non-null data for the L.i argument and a non-null
     * type for the switch. An unmatched type sends a null event to emitChange.
     */
    @Subscribe
    @Override
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent event = null;
        switch (action.getType()) {
            case "ACTION_VIDEO_SUCCESS":
                event = new VideoEvents.VideoChangeEvent();
                event.code = VideoEvents.ACTION_VIDEO_SUCCESS;
                // A missing payload still yields ACTION_VIDEO_SUCCESS and keeps the previous video
                // bean. A payload of another class throws ClassCastException.
                VideoDto dto = (VideoDto) action.getData().get("key_default_action_obj_");
                if (dto != null) {
                    videoHolder.setVideoBean(dto.getData());
                }
                break;
            // Failure leaves videoHolder as it was, so the last successful bean stays readable.
            case "ACTION_VIDEO_FAIL":
                event = new VideoEvents.VideoChangeEvent();
                event.code = VideoEvents.ACTION_VIDEO_FAIL;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
        }
        mDispatcher.emitChange(event);
    }

    private VideoBeans.VideoHolder videoHolder = new VideoBeans.VideoHolder();

    public VideoBeans.VideoHolder getVideoHolder() {
        return videoHolder;
    }

    public static class VideoEvents {
        /**
         * The values 1 and 2 are also success and failure codes in ProductStore and UserStore; the
         * VideoChangeEvent class is what distinguishes these events.
         */
        public static final int ACTION_VIDEO_SUCCESS = 1;
        public static final int ACTION_VIDEO_FAIL = 2;

        public static class VideoChangeEvent extends StoreChangeEvent {
        }
    }

    public static class VideoBeans {
        public static class VideoHolder {
            private VideoDto.VideoBean videoBean;

            public VideoDto.VideoBean getVideoBean() {
                return videoBean;
            }

            public void setVideoBean(VideoDto.VideoBean videoBean) {
                this.videoBean = videoBean;
            }
        }
    }

}
