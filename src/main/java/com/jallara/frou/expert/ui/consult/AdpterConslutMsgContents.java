/*
 * Renders a two-sided consultation chat in a RecyclerView from a list of MsgBean kept newest
 * first, so adapter position p shows msgList.get(size - 1 - p) and index 0 is the bottom row.
 * Messages whose type is "1" bind to the right-hand layout, which has a send-status area; all
 * other messages bind to the left-hand layout. Both sides show a time label, a portrait and a
 * text, image or questionnaire body. setData replaces the whole list and stores both portrait
 * paths in SharedPreferences, which onBindViewHolder reads back when its cached path is null.
 * addDataBean, addDatas, addDatas2 and update change the list in place, and getLastTime and
 * getFirstTime read its two ends.
 */
package com.jallara.frou.expert.ui.consult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MsgBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.response.MsgListResponse;
import com.jallara.frou.expert.ui.common.ImagePagerActivity;
import com.jallara.frou.expert.util.ImageLoader;
import com.jallara.frou.expert.util.MsgDateHelper;

import java.util.ArrayList;

public class AdpterConslutMsgContents extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onBindViewHolder; RIGHT is
     * also the fallback when the list is null or empty.
     */
    private static final int RIGHT = 1;
    private static final int LEFT = 2;
    private Context mContext;

    private final LayoutInflater mInflater;
    //倒序存放：下标0的消息显示在列表最底部
    private ArrayList<MsgBean> msgList = new ArrayList<>();
    /**
     * Portrait paths set by setData, or read from SharedPreferences by the first bind that finds
     * them null. After that, the same path is reused for every row on that side.
     */
    private String user_portrait;
    private String expert_portrait;
    private View.OnClickListener evaluateListener;
    /**
     * Starts as "1" and is overwritten by each non-null setData with the response's value.
     */
    private String canConsult = "1";

    public AdpterConslutMsgContents(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setEvaluateListener(View.OnClickListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than RIGHT gets the left layout, so the two holder classes match the
        // two codes from getItemViewType.
        return viewType == RIGHT ? new ViewRightItemHolder(mInflater.inflate(R.layout.lvitem_user_center_msg_right,
                parent, false)) : new ViewLeftItemHolder(mInflater.inflate(R.layout.lvitem_user_center_msg_left,
                parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (msgList == null || msgList.size() == 0)
            return RIGHT;
        else {
            // Reads the list from its end. With 5 messages, position 0 reads index 4 (the top row)
            // and position 4 reads index 0 (the newest, at the bottom).
            return msgList.get(msgList.size() - 1 - position).getType().equals("1") ? RIGHT : LEFT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder marked non-recyclable is not returned to the pool. Each holder is therefore
        // bound once and does not carry visibility settings from one message into another.
        holder.setIsRecyclable(false);

        if (msgList == null || msgList.size() == 0)
            return;
        // Uses the same reversed index as getItemViewType, so the bean always matches the holder
        // type chosen for this position.
        final MsgBean bean = msgList.get(msgList.size() - 1 - position);
        long pre_create_time;//上一条时间
        long create_time;
        switch (holder.getItemViewType()) {
            case RIGHT://右侧
                //专家
                if (holder instanceof ViewRightItemHolder) {

                    final ViewRightItemHolder viewHolder = (ViewRightItemHolder) holder;
                    // Tapping anywhere on the row hides the soft keyboard for the window that
                    // holds the row.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) mContext
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    });

                    // The key "EXPERT_PORTRAIT" plus the expert id is the one setData writes. The
                    // first bean bound with a null field decides which id is looked up.
                    if (expert_portrait == null)
                        expert_portrait = SharedPreferencesUtil.queryValue("EXPERT_PORTRAIT" + bean.getExpertId());
                    ImageLoader.loadImage(mContext, expert_portrait, viewHolder.iv_portrait);

                    //时间度
                    pre_create_time = 0;
                    // The row above position p is position p - 1, and it maps to index size - p.
                    // With 5 messages, position 2 shows index 2 and compares against index 3.
                    // Position 0 has no row above and keeps 0.
                    if (position != 0)
                        pre_create_time = MsgDateHelper
                                .dateToStamp(
                                        msgList.get(
                                                msgList.size() - position).getCreateTime());
                    create_time = MsgDateHelper.dateToStamp(bean.getCreateTime());
                    // The time label is shown on the top row, and on any row created more than 5 *
                    // 60 * 1000 = 300000 ms after the row above. For example, 10:00 then 10:06
                    // shows the label and 10:00 then 10:04 hides it. A previous stamp of 0 also
                    // hides it.
                    if (position == 0)
                    {
                        viewHolder.tv_msg_time.setVisibility(View.VISIBLE);
                        viewHolder.tv_msg_time.setText(MsgDateHelper.dateToShowTime(bean.getCreateTime()));
                    }
                    else if (pre_create_time != 0 && (create_time - pre_create_time) > 5 * 60 * 1000) {
                        viewHolder.tv_msg_time.setVisibility(View.VISIBLE);
                        viewHolder.tv_msg_time.setText(MsgDateHelper.dateToShowTime(bean.getCreateTime()));
                    } else {
                        viewHolder.tv_msg_time.setVisibility(View.GONE);
                    }

                    //消息状态
                    if (bean.getStatus().equals("1")) {
                        viewHolder.lo_status.setVisibility(View.GONE);

                    } else if (bean.getStatus().equals("11")) {
                        viewHolder.lo_status.setVisibility(View.VISIBLE);
                        viewHolder.pb_status_waiting.setVisibility(View.VISIBLE);
                        viewHolder.iv_msg_stutus_fail.setVisibility(View.GONE);

                    } else if (bean.getStatus().equals("12")) {
                        viewHolder.lo_status.setVisibility(View.VISIBLE);
                        viewHolder.pb_status_waiting.setVisibility(View.GONE);
                        viewHolder.loQuestionaire.setVisibility(View.GONE);
                        viewHolder.iv_msg_stutus_fail.setVisibility(View.VISIBLE);
                    }

                    //判断是文字，还是图片发送
                    if (bean.getMessageType().equals("1")) {
                        viewHolder.lo_text_content.setVisibility(View.VISIBLE);
                        viewHolder.lo_image_content.setVisibility(View.GONE);
                        viewHolder.loQuestionaire.setVisibility(View.GONE);
                        viewHolder.tv_msg_text_content.setText(bean.getText());
                    } else if (bean.getMessageType().equals("2")) {
                        viewHolder.lo_text_content.setVisibility(View.GONE);
                        viewHolder.lo_image_content.setVisibility(View.VISIBLE);
                        // The tap opens the pager with a one-item list holding only this message's
                        // attachment path, at index 0.
                        viewHolder.iv_image_content.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(bean.getAttachmentPath());
                                imageBrower(0, urls);

                            }
                        });

                        // The image source depends on the status. A sent message ("1") prefers the
                        // Base64 bitmap carried on the bean and falls back to loading the
                        // attachment path.
                        if (bean.getStatus().equals("1")) {
                            //有本地图片数据则直接显示，否则按附件地址加载
                            if (bean.getBitmap() != null) {
                                byte[] data = android.util.Base64.decode(bean.getBitmap(), android.util.Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                viewHolder.iv_image_content.setImageBitmap(bitmap);
                            } else {
                                ImageLoader.loadImage(mContext, bean.getAttachmentPath(), viewHolder.iv_image_content);
                            }
                        } else if (bean.getStatus().equals("11")) {
                            // Statuses "11" and "12" always decode the bean's Base64 bitmap string
                            // and never use the attachment path, so the bean needs a bitmap string
                            // for these statuses.
                            byte[] data = Base64.decode(bean.getBitmap(),
                                    Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            viewHolder.iv_image_content.setImageBitmap(bitmap);

                        } else if (bean.getStatus().equals("12")) {
                            byte[] data = Base64.decode(bean.getBitmap(),
                                    Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            viewHolder.iv_image_content.setImageBitmap(bitmap);
                        }
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        //判断返回图片的size，动态设置imageview的大小
                        if (bean.getImageInfo() != null && (bean.getImageInfo().contains(","))) {

                            String[] prams = bean.getImageInfo().split(",");
                            if (prams.length >= 2) {
                                try {
                                    int width = Integer.parseInt(prams[0]);
                                    int height = Integer.parseInt(prams[1]);
                                    int scalew = 1;
                                    int scaleh = 1;
                                    LinearLayout.LayoutParams params;
                                    // The width is capped near 113 dp and the height near 200 dp,
                                    // and both are raised to at least 40 dp. At density 2,
                                    // "600,300" gives scalew = (int)(600 / 2 / 113) + 1 = 3 and
                                    // scaleh = 1, so the size becomes 200 x 100 px. "50,300"
                                    // raises the width to 80 px.
                                    if (width > dm.density * 113) {
                                        scalew = (int) (width / dm.density / 113) + 1;
                                    } else if (width < dm.density * 40) {
                                        width = (int) (dm.density * 40);
                                    }
                                    if (height > dm.density * 200) {
                                        scaleh = (int) (height / dm.density / 200) + 1;
                                    } else if (height < dm.density * 40) {
                                        height = (int) (dm.density * 40);
                                    }
                                    // Both sides are divided by the larger of the two factors, so
                                    // a capped image keeps its width-to-height ratio; a side
                                    // raised to the 40 dp minimum is not scaled back.
                                    params = new LinearLayout.LayoutParams(
                                            width / (Math.max(scaleh, scalew)),
                                            height / (Math.max(scaleh, scalew)));
                                    viewHolder.lo_image_content.setLayoutParams(params);

                                } catch (Exception e) {

                                }
                            }

                        }
                    } else if (bean.getMessageType().equals("4")) {
                        viewHolder.lo_text_content.setVisibility(View.GONE);
                        viewHolder.lo_image_content.setVisibility(View.GONE);
                        viewHolder.loQuestionaire.setVisibility(View.VISIBLE);
                        viewHolder.tvQuestionaireName.setText(bean.getText());
                        viewHolder.loQuestionaire.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // On the right side the questionnaire is opened by paper id. The
                                // left side's type "5" passes an answer paper id and user id
                                // instead.
                                Intent intent = new Intent(mContext, QuestionaireActivity.class);
                                intent.putExtra("info", "pre");
                                intent.putExtra("paperId", bean.getPaperId());
                                intent.putExtra("title", bean.getText());
                                mContext.startActivity(intent);

                            }
                        });
                    }

                }
                break;
            case LEFT://左侧
                if (holder instanceof ViewLeftItemHolder) {
                    final ViewLeftItemHolder viewHolder = (ViewLeftItemHolder) holder;
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) mContext
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    });
                    //时间度
                    pre_create_time = 0;

                    // Reads the cached user portrait under "USER_PORTRAIT" plus the user id, the
                    // key setData writes. It is loaded with loadImage2 rather than the loadImage
                    // used for the expert.
                    if (user_portrait == null)
                        user_portrait = SharedPreferencesUtil
                                .queryValue("USER_PORTRAIT"
                                        + bean.getVebebeUserId());
                    ImageLoader.loadImage2(mContext, user_portrait,
                            viewHolder.iv_portrait);

                    // Applies the same rule as the right side: label on position 0, or when this
                    // message is more than 300000 ms newer than the row above, at index size -
                    // position.
                    create_time = MsgDateHelper.dateToStamp(bean.getCreateTime());
                    if (position != 0) {
                        pre_create_time = MsgDateHelper.dateToStamp(
                                msgList.get(msgList.size() - position).getCreateTime());

                    }
                    if (position == 0) {
                        viewHolder.tv_msg_time.setVisibility(View.VISIBLE);
                        viewHolder.tv_msg_time
                                .setText(MsgDateHelper.dateToShowTime(bean
                                        .getCreateTime()));
                    } else if (pre_create_time != 0
                            && (create_time - pre_create_time) > 5 * 60 * 1000) {
                        viewHolder.tv_msg_time.setVisibility(View.VISIBLE);
                        viewHolder.tv_msg_time
                                .setText(MsgDateHelper.dateToShowTime(bean
                                        .getCreateTime()));
                    } else {
                        viewHolder.tv_msg_time.setVisibility(View.GONE);
                    }

                    //判断是文字，还是图片发送
                    if (bean.getMessageType().equals("1")) {
                        viewHolder.lo_text_content.setVisibility(View.VISIBLE);
                        viewHolder.lo_image_content.setVisibility(View.GONE);
                        viewHolder.loQuestionaire.setVisibility(View.GONE);
                        viewHolder.tv_msg_text_content.setText(bean.getText());
                    } else if (bean.getMessageType().equals("2")) {
                        viewHolder.lo_text_content.setVisibility(View.GONE);
                        viewHolder.loQuestionaire.setVisibility(View.GONE);
                        viewHolder.lo_image_content.setVisibility(View.VISIBLE);
                        viewHolder.iv_image_content
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        ArrayList<String> urls = new ArrayList<>();
                                        urls.add(bean
                                                .getAttachmentPath());
                                        imageBrower(0, urls);

                                    }
                                });

                        // Left-side images always load from the attachment path. No local bitmap
                        // is checked here. The sizing below uses the same 113/200/40 dp bounds as
                        // the right side.
                        ImageLoader
                                .loadImage(mContext, bean.getAttachmentPath(),
                                        viewHolder.iv_image_content);
                        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                        //判断返回图片的size，动态设置imageview的大小
                        if (bean.getImageInfo() != null && (bean.getImageInfo().contains(","))) {

                            String[] prams = bean.getImageInfo().split(",");
                            if (prams.length >= 2) {
                                int width = 0;
                                int height = 0;
                                try {
                                    width = Integer.parseInt(prams[0]);
                                    height = Integer.parseInt(prams[1]);

                                    int scalew = 1;
                                    int scaleh = 1;
                                    LinearLayout.LayoutParams params;
                                    if (width > dm.density * 113) {
                                        scalew = (int) (width / dm.density / 113) + 1;
                                    } else if (width < dm.density * 40) {
                                        width = (int) (dm.density * 40);
                                    }
                                    if (height > dm.density * 200) {
                                        scaleh = (int) (height / dm.density / 200) + 1;
                                    } else if (height < dm.density * 40) {
                                        height = (int) (dm.density * 40);
                                    }
                                    params = new LinearLayout.LayoutParams(
                                            width / (Math.max(scaleh, scalew)),
                                            height / (Math.max(scaleh, scalew)));
                                    viewHolder.lo_image_content.setLayoutParams(params);

                                } catch (Exception e) {

                                }
                            }

                        }
                    } else if (bean.getMessageType().equals("5")) {
                        viewHolder.lo_text_content.setVisibility(View.GONE);
                        viewHolder.loQuestionaire.setVisibility(View.VISIBLE);
                        viewHolder.lo_image_content.setVisibility(View.GONE);
                        viewHolder.tvQuestionaireName.setText(bean.getText() + "");
                        viewHolder.loQuestionaire.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, QuestionaireActivity.class);
                                intent.putExtra("info", "pre");
                                intent.putExtra("title", bean.getText());
                                intent.putExtra("answerPaperId", bean.getAnswerPaperId());
                                intent.putExtra("vebebeUserId", bean.getVebebeUserId());
                                mContext.startActivity(intent);

                            }
                        });
                    }
                }
                break;
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list, which setData can store from the response, counts as zero rows.
        return msgList == null ? 0 : msgList.size();
    }

    /**
     * The response's portrait paths are both cached in the fields and saved under the keys the
     * bind code reads back. The response list itself becomes msgList, so later add and update
     * calls change that same list, which must be newest first. A null response leaves everything
     * unchanged except for a full redraw.
     */
    public void setData(@NonNull MsgListResponse response) {//最新状态
        if (response != null) {
            user_portrait = response.getUserPortraitPath();
            expert_portrait = response.getExpertPortraitPath();
            SharedPreferencesUtil.keepShared(
                    "USER_PORTRAIT" + response.getVebebeUserId(),
                    user_portrait);
            SharedPreferencesUtil.keepShared(
                    "EXPERT_PORTRAIT" + response.getExpertId(),
                    expert_portrait);
            msgList = response.getUserConsultMsgDtoList();
            canConsult = response.getCanConsult();
        }
        notifyDataSetChanged();
    }

    /**
     * 添加一条新消息（显示在列表底部），已存在则忽略
     *
     * @param userConsultMsgBean
     */
    public void addDataBean(MsgBean userConsultMsgBean) {
        // Duplicates are detected with MsgBean's equals. Inserting at index 0 puts the message at
        // the last adapter position, the bottom of the chat.
        if (!msgList.contains(userConsultMsgBean)) {

            msgList.add(0, userConsultMsgBean);
            this.notifyItemInserted(msgList.size());
        }
    }

    /**
     * 添加历史消息（显示在列表顶部），已存在的消息不重复添加
     *
     * @param List
     */
    public void addDatas(ArrayList<MsgBean> List) {
        // Appends to the end of msgList, which is the top of the screen. Walking from the last
        // element makes List.get(0) the topmost row, so List is expected oldest first. Only the
        // messages actually added are notified.
        int added = 0;
        for (int i = List.size() - 1; i >= 0; i--) {
            if (!msgList.contains(List.get(i))) {
                msgList.add(List.get(i));
                added++;
            }
        }
        // New rows were appended at the list's end, which maps to adapter positions 0 .. added - 1
        // at the top, so exactly those positions are notified.
        for (int i = 0; i < added; i++) {
            this.notifyItemInserted(i);
        }
    }

    /**
     * 添加新消息（显示在列表底部），已存在的消息不重复添加
     *
     * @param List
     */
    public void addDatas2(ArrayList<MsgBean> List) {
        // Each element is inserted at index 0 in turn, so the last element of List ends up as the
        // bottom row. List is expected oldest first. Each one is notified at the bottom, as
        // addDataBean does.
        for (int i = 0; i < List.size(); i++) {
            if (!msgList.contains(List.get(i))) {
                msgList.add(0, List.get(i));
                this.notifyItemInserted(msgList.size());
            }
        }
    }

    /**
     * The bean to replace is found by local send time, so each bean in the list needs a non-null
     * local send time. Only the first match is replaced. If nothing matches, the list is unchanged
     * but still fully redrawn.
     */
    public void update(MsgBean msgBean) {
        for (int i = 0; i < msgList.size(); i++) {
            MsgBean bean = msgList.get(i);
            if (bean.getLocalSendTime().equals(msgBean.getLocalSendTime())) {
                msgList.set(i, msgBean);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Index 0 is the newest message, the bottom row. An empty list makes the get throw
     * IndexOutOfBoundsException.
     */
    public String getLastTime() {
        return msgList.get(0).getCreateTime();
    }

    /**
     * The last index is the oldest loaded message, the top row. As with getLastTime, the list must
     * not be empty.
     */
    public String getFirstTime() {
        return msgList.get(msgList.size() - 1).getCreateTime();
    }

    class ViewLeftItemHolder extends RecyclerView.ViewHolder {
        private final TextView tv_msg_time;
        private final ImageView iv_portrait;
        private final TextView tv_msg_text_content;
        private final ImageView iv_image_content;
        private final View lo_text_content;
        private final View lo_image_content;
        private LinearLayout loQuestionaire;
        private TextView tvQuestionaireName;

        public ViewLeftItemHolder(View itemView) {
            super(itemView);
            tv_msg_time = (TextView) itemView.findViewById(R.id.tv_msg_time);
            iv_portrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            tv_msg_text_content = (TextView) itemView.findViewById(R.id.tv_msg_text_content);
            iv_image_content = (ImageView) itemView.findViewById(R.id.iv_image_content);
            lo_text_content = itemView.findViewById(R.id.lo_text_content);
            lo_image_content = itemView.findViewById(R.id.lo_image_content);
            loQuestionaire = (LinearLayout) itemView.findViewById(R.id.lo_questionaire);
            tvQuestionaireName = (TextView) itemView.findViewById(R.id.tv_questionaire_name);
        }
    }

    /**
     * Same views as the left holder, plus the status area with its progress bar and failure icon,
     * which only right-hand rows use.
     */
    class ViewRightItemHolder extends RecyclerView.ViewHolder {
        private final TextView tv_msg_time;
        private final ImageView iv_portrait;
        private final TextView tv_msg_text_content;
        private final ImageView iv_image_content;
        private final View lo_text_content;
        private final View lo_image_content;
        private final LinearLayout lo_status;
        private final ProgressBar pb_status_waiting;
        private final ImageView iv_msg_stutus_fail;
        private LinearLayout loQuestionaire;
        private TextView tvQuestionaireName;

        public ViewRightItemHolder(View itemView) {
            super(itemView);
            tv_msg_time = (TextView) itemView.findViewById(R.id.tv_msg_time);
            iv_portrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            tv_msg_text_content = (TextView) itemView.findViewById(R.id.tv_msg_text_content);
            iv_image_content = (ImageView) itemView.findViewById(R.id.iv_image_content);
            lo_text_content = itemView.findViewById(R.id.lo_text_content);
            lo_image_content = itemView.findViewById(R.id.lo_image_content);
            lo_status = (LinearLayout) itemView.findViewById(R.id.lo_status);
            pb_status_waiting = (ProgressBar) itemView.findViewById(R.id.pb_status_waiting);
            iv_msg_stutus_fail = (ImageView) itemView.findViewById(R.id.iv_msg_stutus_fail);
            loQuestionaire = (LinearLayout) itemView.findViewById(R.id.lo_questionaire);
            tvQuestionaireName = (TextView) itemView.findViewById(R.id.tv_questionaire_name);
        }

    }

    /**
     * 查看大图
     *
     * @param position
     * @param urls
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    private class ViewLastItemHolder extends RecyclerView.ViewHolder {
        View lo_evaluate;

        public ViewLastItemHolder(View itemView) {
            super(itemView);
            lo_evaluate = itemView.findViewById(R.id.lo_evaluate);
        }
    }

}
