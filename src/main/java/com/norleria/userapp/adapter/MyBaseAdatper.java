/*
 * Base list adapter over a JSONArray that leaves the row layout, holder creation and field binding
 * to subclasses. getView inflates getItemLayout only when no recycled view is passed in, and asks
 * getViewHolder for a holder only then. It calls initItem on every bind, and the holder travels in
 * the view tag.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import org.json.JSONArray;

public abstract class MyBaseAdatper extends BaseAdapter {
    protected JSONArray datas;
    protected Context context;
    protected abstract void initItem(View view,int position);
    protected abstract int getItemLayout();
    protected abstract ViewHolder getViewHolder();
    /**
     * Returning null keeps the inflated row's own layout params; a subclass overrides this to
     * force a row size.
     */
    protected AbsListView.LayoutParams getLayoutParams(){return null;};
    public MyBaseAdatper(Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        return datas!=null?datas.length():0;
    }

    @Override
    public Object getItem(int i) {
        return datas!=null?datas.optJSONObject(i):null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position, so ids shift whenever the array is replaced.
        return datas!=null?i:0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(getItemLayout(),viewGroup,false);
            viewHolder=getViewHolder();
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }
        initItem(view,i);
        if(getLayoutParams()!=null)
            view.setLayoutParams(getLayoutParams());
        view.setTag(viewHolder);
        return view;
    }

    public JSONArray getDatas() {
        return datas;
    }

    public void setDatas(JSONArray datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public class ViewHolder{
        protected ViewHolder(){}
    }
}
