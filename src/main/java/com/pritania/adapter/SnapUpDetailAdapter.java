/*
 * Binds one flash-sale item row: its image, name, the user's participation count, the total count
 * and an action button. The button is active only when page is 0. It then shows one of two images,
 * depending on whether drawCount is above zero, and reports taps through OnItemButtonClickListener
 * with the row position. For any other page it shows a disabled image and sets no listener.
 * rlItemSnapUp, numPartIn and ivBtn are overwritten on each convert call, so they refer to the row
 * bound last.
 */
package com.pritania.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritania.R;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;

import java.util.List;

public class SnapUpDetailAdapter extends CommonAdapter<SnapUpDetailsBean.Item> {

    private TextView numPartIn;
    // 仅 page 为 0 时按钮可点击
    private int page;
    private ConstraintLayout rlItemSnapUp;
    private ImageView ivBtn;

    public SnapUpDetailAdapter(Context context, List<SnapUpDetailsBean.Item> mDatas, int layoutId,int page) {
        super(context, mDatas, layoutId);
        this.page=page;
    }

    /**
     * Receives the holder's position at the time of the tap, not the position when the row was
     * bound.
     */
    public interface OnItemButtonClickListener{
        void click(int pos);
    }

    private OnItemButtonClickListener onItemButtonClickListener;

    /**
     * Must be set before a button on page 0 is tapped, because the tap calls it without a null
     * check.
     */
    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    public void convert(ViewHolder holder, SnapUpDetailsBean.Item data) {
        rlItemSnapUp = holder.getView(R.id.rl_item_snap_up);

        ImageView ivImg=holder.getView(R.id.img);
        TextView tvGoodsTitle = holder.getView(R.id.tv_goods_title);
        numPartIn = holder.getView(R.id.tv_num_part_in);
        TextView numPartIn1 = holder.getView(R.id.tv_num_part_in1);
        ivBtn = holder.getView(R.id.iv_btn);
        if (page==0){
            // A drawCount of 0 shows bg_put_ticket; 1 or more shows bg_put_more_ticket.
            if (data.getDrawCount()>0){
                ivBtn.setImageResource(R.mipmap.bg_put_more_ticket);
            }else {
                ivBtn.setImageResource(R.mipmap.bg_put_ticket);
            }
            ivBtn.setOnClickListener(v -> {
                if (FastClickUtil.isFastClick(R.id.iv_btn)){
                    return;
                }
                onItemButtonClickListener.click(holder.getItemPosition());
            });
        }else {
            ivBtn.setImageResource(R.mipmap.bg_put_ticket_unenable);
        }
        numPartIn1.setText("共"+data.getAllDrawCount()+"人次参与");
        // Html.fromHtml renders the count in #333333 between the two literal parts; for example,
        // 参与:3次 shows the 3 in that color.
        numPartIn.setText(Html.fromHtml("参与:<font color=\"#333333\">" + data.getDrawCount() + "</font>次"));
        ImageUtils.loadImgByUrl(ivImg, data.getImg_url());
        tvGoodsTitle.setText(data.getName());
    }
}
