/*
 * Feeds MessageMod rows to a list view, showing each message's title, content and creation date.
 * The activity pushes a whole new list through setData, which replaces the reference and asks the
 * list to redraw. A null list is treated as zero rows.
 */
package com.norleria.userapp.MessageInform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.model.MessageMod;
import com.views.CircleImageView;

import java.util.List;

public class MessageInformAdt extends BaseAdapter {
    private Context mContext;
    private List<MessageMod> mList;

    public MessageInformAdt(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows its empty view before data arrives or
        // after it is cleared.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; callers identify rows by position instead.
        return 0;
    }

    public void setData(List<MessageMod> datas) {
        this.mList = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Row views are recycled: a new view gets a fresh holder, and a reused view gets its
        // holder back from the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_inform, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null) {
            holder.tvTitle.setText(mList.get(position).couponTitle);
            holder.tvContent.setText(mList.get(position).couponContent);
            holder.tvDate.setText(mList.get(position).createDate);
        }
        // The holder is stored on every call, so the tag is always present when the view is next
        // recycled.
        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder {
        public CircleImageView ivPic;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvDate;

        public ViewHolder(View view) {
            ivPic = (CircleImageView) view.findViewById(R.id.Iv_message_pic);
            tvTitle = (TextView) view.findViewById(R.id.Tv_title);
            tvContent = (TextView) view.findViewById(R.id.Tv_content);
            tvDate = (TextView) view.findViewById(R.id.Tv_date);
        }
    }
}
