/*
 * Adapts one of three captured call sites to either a network response or an ExoPlayer listener
 * event, choosing behaviour by kind, which each constructor fixes (0, 1 or 2) along with target,
 * argument and position. For kind 0, a successful read request sets the matching message's status
 * to 10 in the list. For other kinds, onResponse treats target as the book request screen, copies
 * the returned upload settings onto it and starts an image upload. invoke forwards the stored
 * event time, media item and index, together with each listener ExoPlayer's ListenerSet hands in,
 * to DefaultAnalyticsCollector.u.
 */
package app.listener;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.MessageActivity;
import com.am1105.duxiuyun.activity.TeachBookRequestActivity;
import com.am1105.duxiuyun.bean.MessageBean;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import callback.ResponseCallback;
import app.util.JsonDataUtil;

import java.util.List;

public final class ActionResultCallback implements ResponseCallback, ListenerSet.Event {

    /**
     * Set only by the constructors: 0 for the message list, 1 for the book request upload and 2
     * for the analytics event. onResponse sends every value other than 0 to the upload branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int position;

    public ActionResultCallback(MessageActivity act, MessageBean.Data.MessageItem item, int position) {
        super();
        this.kind = 0;
        this.target = act;
        this.argument = item;
        this.position = position;
    }

    public ActionResultCallback(TeachBookRequestActivity requestActivity, String path, int position) {
        super();
        this.kind = 1;
        this.target = requestActivity;
        this.argument = path;
        this.position = position;
    }

    public ActionResultCallback(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int mediaItemIndex) {
        super();
        this.kind = 2;
        this.target = eventTime;
        this.argument = mediaItem;
        this.position = mediaItemIndex;
    }

    /**
     * Only action 1103 (kind 0) and action 1106 (other kinds) are acted on, and only when result
     * is true. Any other action, or a false result, leaves all state untouched.
     */
    @Override
    public void onResponse(int action, String json, Boolean result) {
        switch (kind) {
            case 0: {
                MessageActivity activity = (MessageActivity) target;
                MessageBean.Data.MessageItem item = (MessageBean.Data.MessageItem) argument;
                int position = this.position;
                if (action == 1103) {
                    if (result) {
                        List<MessageBean.Data.MessageItem> data = activity.adapter.getData();
                        if (data != null) {
                            for (MessageBean.Data.MessageItem item2 : data) {
                                // Matches by id rather than by reference, so the adapter's entry
                                // is updated even when it is a different object from the captured
                                // item. It gets status 10, the same value the mark-all action
                                // writes, and the row at the position captured at click time is
                                // redrawn. Only the first match is changed.
                                if (item2.getId().equals(item.getId())) {
                                    item2.setStatus(10);
                                    activity.adapter.notifyItemChanged(position);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                TeachBookRequestActivity act = (TeachBookRequestActivity) target;
                String receiveFilePath = (String) argument;
                int addPosition = position;
                if (action == 1106 && result) {
                    // If JsonDataUtil.getDataObject yields null, nothing is stored and no upload
                    // starts.
                    JSONObject jsonObject = JsonDataUtil.getDataObject(json);
                    if (jsonObject != null) {
                        // The settings are written onto the activity before uploadImage is called
                        // with the captured file path and list position. projectId is read but not
                        // kept.
                        act.encryptKeyA = jsonObject.getString("ak");
                        act.uploadToken = jsonObject.getString("bucket");
                        act.uploadBucket = jsonObject.getString("endpoint");
                        act.uploadEndpoint = jsonObject.getString("host");
                        jsonObject.getString("projectId");
                        act.encryptKeyB = jsonObject.getString("sk");
                        act.uploadImage(receiveFilePath, addPosition);
                    }
                }
                break;
            }
        }
    }

    /**
     * Relies on the fields set by the third constructor: target is cast to the event time,
     * argument to the media item, and obj is the listener passed in by ListenerSet.
     */
    @Override
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) target, (MediaItem) argument, position, (AnalyticsListener) obj);
    }
}
