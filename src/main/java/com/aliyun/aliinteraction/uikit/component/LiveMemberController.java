/*
 * Shows group members in a bottom-sheet list and lets the live-room owner mute or remove members.
 * The Component fills the list with a one-time fetch of the group's users, then keeps it current
 * from join and leave messages when the current user is the owner. Tapping a row other than the
 * anchor's stores that row in curmodel and opens LiveMemberOptionActivity with request code 1001.
 * The returned choice is sent to the message service, and the matching row is then updated or
 * removed by userId. curmodel and the list data in viewHelpers are shared by the row click
 * handler, the activity result callbacks and the message listener.
 */
package com.aliyun.aliinteraction.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alivc.auicommon.common.base.base.Consumer;
import com.alivc.auicommon.common.base.util.CommonUtil;
import com.alivc.auimessage.listener.InteractionCallback;
import com.alivc.auimessage.model.base.AUIMessageModel;
import com.alivc.auimessage.model.base.InteractionError;
import com.alivc.auimessage.model.lwp.AllUserListResponse;
import com.alivc.auimessage.model.message.JoinGroupMessage;
import com.alivc.auimessage.model.message.LeaveGroupMessage;
import com.aliyun.aliinteraction.roompaas.message.listener.SimpleOnMessageListener;
import com.aliyun.aliinteraction.roompaas.message.model.StartLiveModel;
import com.aliyun.aliinteraction.roompaas.message.model.StopLiveModel;
import com.aliyun.aliinteraction.uikit.R;
import com.aliyun.aliinteraction.uikit.core.BaseComponent;
import com.aliyun.aliinteraction.uikit.core.ComponentHolder;
import com.aliyun.aliinteraction.uikit.core.IComponent;
import com.aliyun.aliinteraction.uikit.uibase.activity.LiveMemberOptionActivity;
import com.aliyun.aliinteraction.uikit.uibase.helper.RecyclerViewHelper;
import com.aliyun.aliinteraction.uikit.uibase.util.BottomSheetDialogUtil;
import com.aliyun.auiappserver.model.LinkMicItemModel;
import com.aliyun.auipusher.LiveContext;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveMemberController implements ComponentHolder {
    private final BottomSheetDialog dialog;
    private final RecyclerView recyclerView;
    private final Context context;
    /**
     * Inner, non-static component so its callbacks can reach the enclosing controller's list
     * helper, curmodel and toast method.
     */
    private final Component component = new Component();
    /**
     * Holds the displayed rows; the remove, add and update helpers below look up rows in its data
     * list by userId.
     */
    private final RecyclerViewHelper<LinkMicItemModel> viewHelpers;
    /**
     * Set only by a row click and read by onActivityResult and its service callbacks, so a result
     * is only meaningful after a row has been tapped.
     */
    private LinkMicItemModel curmodel;

    public LiveMemberController(Context context) {
        this.context = context;
        dialog = BottomSheetDialogUtil.create(context, R.layout.ilr_view_live_member);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        viewHelpers = RecyclerViewHelper.<LinkMicItemModel> of(recyclerView, R.layout.ilr_item_member, new RecyclerViewHelper.HolderRenderer<LinkMicItemModel>() {
            @Override
            public void render(final RecyclerViewHelper<LinkMicItemModel> helper, RecyclerViewHelper.ViewHolder holder, LinkMicItemModel model, int position, int itemType, List<Object> payloads) {
                TextView mName = (TextView) holder.getView(R.id.item_nick);
                View mMic = holder.getView(R.id.item_mic);
                boolean muted = model.micOpened;

                // The anchor's own row gets a fixed label instead of its nick.
                if (TextUtils.equals(model.userId, component.getAnchorId())) {
                    mName.setText("自己");
                } else {
                    mName.setText(model.userNick);
                }
                // The mic icon is shown only for members other than the anchor whose micOpened is
                // false. For example, a fetched member (micOpened true) has no icon, and after a
                // successful mute toggle sets it to false the icon appears.
                mMic.setVisibility(model.micOpened || TextUtils.equals(model.userId, component.getAnchorId()) ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on the anchor's row are ignored, so curmodel is never the anchor.
                        if (TextUtils.equals(model.userId, component.getAnchorId())) {
                            return;
                        }
                        curmodel = model;
                        component.toOptionActivity(model);
                    }
                });
            }
        });
    }

    @Override
    public IComponent getComponent() {
        return component;
    }

    /**
     * hide() below keeps the same dialog instance, so show() reopens it with the current list.
     */
    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public class Component extends BaseComponent {

        private Component() {
        }

        /**
         * Builds every row with micOpened true and passes the whole batch to addData without
         * checking for userIds already in the list, unlike addToOnlineList.
         */
        public void showMemList() {
            getMessageService().getMessageService().listGroupUser(getGroupId(), new InteractionCallback<AllUserListResponse>() {
                @Override
                public void onSuccess(AllUserListResponse response) {
                    List<LinkMicItemModel> models = new ArrayList<>();
                    for (AllUserListResponse.UserInfo element : response.userList) {
                        LinkMicItemModel model = new LinkMicItemModel();
                        model.micOpened = true;
                        model.userId = element.id;
                        model.userNick = element.name;
                        models.add(model);
                    }
                    viewHelpers.addData(models);
                }

                @Override
                public void onError(InteractionError error) {
                    showToast("error");
                }
            });
        }

        public void toOptionActivity(LinkMicItemModel model) {
            // Relies on liveContext, which the component receives through onInit, so this must not
            // run before initialisation.
            Intent mIntent = new Intent(liveContext.getActivity(), LiveMemberOptionActivity.class);
            // Sends the member's mic state as a boolean under EXTRA_INTENT; the activity's answer
            // comes back as an int under the same key.
            mIntent.putExtra(Intent.EXTRA_INTENT, model.micOpened);
            liveContext.getActivity().startActivityForResult(mIntent, 1001);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results with other request codes, a cancelled activity or a missing Intent are
            // ignored here.
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
                // 0 selects muting the member, anything else removes them from the live room
                if (data.getIntExtra(Intent.EXTRA_INTENT, 0) == 0) {
                    getMessageService().muteUser(curmodel.userId, new InteractionCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // Reads the current flag before changing it, so the row's state flips:
                            // true becomes false and false becomes true.
                            final boolean target = !curmodel.micOpened;
                            // The row is found again by userId, so if the member left the list
                            // before this callback, nothing is changed.
                            updateOnlineList(curmodel.userId, new Consumer<LinkMicItemModel>() {
                                @Override
                                public void accept(LinkMicItemModel model) {
                                    model.micOpened = target;
                                }
                            });
                        }

                        @Override
                        public void onError(InteractionError error) {
                            showToast("操作失败");
                        }
                    });
                } else {
                    getMessageService().moveUserOutLive(curmodel.userId, new InteractionCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // After a successful removal on the service, the row is dropped
                            // locally rather than waiting for a leave message; a later leave
                            // message finds no row and does nothing.
                            removeFromOnlineList(curmodel.userId);
                        }

                        @Override
                        public void onError(InteractionError error) {
                            showToast("操作失败");
                        }
                    });
                }
            }
        }

        @Override
        public void onInit(LiveContext liveContext) {
            super.onInit(liveContext);
            // Registers the listener once per onInit call; join and leave events only change the
            // list for the owner.
            getMessageService().addMessageListener(new SimpleOnMessageListener() {
                @Override
                public void onJoinGroup(AUIMessageModel<JoinGroupMessage> model) {
                    super.onJoinGroup(model);
                    if (!isOwner()) {
                        return;
                    }
                    LinkMicItemModel mode = new LinkMicItemModel();
                    mode.userId = model.senderInfo.userId;
                    mode.userNick = model.senderInfo.userNick;
                    mode.userAvatar = model.senderInfo.userAvatar;
                    // New arrivals start with micOpened true, matching rows from the fetched list.
                    mode.micOpened = true;
                    // Duplicate join messages for the same userId add no second row.
                    addToOnlineList(mode);
                }

                @Override
                public void onLeaveGroup(AUIMessageModel<LeaveGroupMessage> model) {
                    super.onLeaveGroup(model);
                    if (!isOwner()) {
                        return;
                    }
                    removeFromOnlineList(model.senderInfo.userId);
                }

                @Override
                public void onStopLive(AUIMessageModel<StopLiveModel> model) {
                }

                @Override
                public void onStartLive(AUIMessageModel<StartLiveModel> model) {
                    if (!isOwner()) {
                        return;
                    }
                }
            });
        }
    }

    /**
     * findIndexByUserId gives a negative index when the user is not listed, which makes this a
     * no-op.
     */
    private void removeFromOnlineList(String userId) {
        RecyclerViewHelper<LinkMicItemModel> adapter = viewHelpers;
        int index = LinkMicItemModel.findIndexByUserId(adapter.getDataList(), userId);
        if (index >= 0) {
            adapter.removeData(index);
        }
    }

    /**
     * A row is added only when its userId is absent, which keeps each user to a single row.
     */
    private void addToOnlineList(LinkMicItemModel model) {
        RecyclerViewHelper<LinkMicItemModel> adapter = viewHelpers;
        int index = LinkMicItemModel.findIndexByUserId(adapter.getDataList(), model.userId);
        if (index < 0) {
            adapter.addData(Collections.singletonList(model));
        }
    }

    /**
     * Changes the row object in place through the callback, then calls updateData so only that
     * position is redrawn; an unknown userId returns without calling the callback.
     */
    private void updateOnlineList(String userId, Consumer<LinkMicItemModel> callback) {
        RecyclerViewHelper<LinkMicItemModel> adapter = viewHelpers;
        List<LinkMicItemModel> dataList = adapter.getDataList();
        int index = LinkMicItemModel.findIndexByUserId(dataList, userId);
        if (index < 0) {
            return;
        }
        callback.accept(dataList.get(index));
        adapter.updateData(index);
    }

    private void showToast(String message) {
        CommonUtil.showToast(context, message);
    }
}
