/*
 * Binds a list of name/passkey maps to rows that each show a close icon and the name. It keeps the
 * caller's list object itself, so the caller edits that list and calls notifyDataSetChanged to
 * update the rows. Taps on either child view go to one InnerItemOnclickListener, which reads the
 * row position from the tapped view's tag.
 */
package com.ms.login.server.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.login.login.R;

import java.util.List;
import java.util.Map;

public class ListUserAdapter extends BaseAdapter implements View.OnClickListener{

        private Context context;
        private LayoutInflater listContainer;                //视图容器
        private List<Map<String, Object>>  listItems;
        private ListUserAdapter.InnerItemOnclickListener mListener; //内部Item点击事件
        /**
         * View holder kept in each row's tag so recycled rows skip findViewById.
         */
        public final class ListItemView {                        //自定义控件集合
            public ImageView img_icon;
            public TextView text_user;
        }



        public ListUserAdapter(Context context, List<Map<String, Object>> listItems){
            this.context = context;
            listContainer = LayoutInflater.from(context);   //创建视图容器并设置上下文
            this.listItems =  listItems;

        }

        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public Object getItem( int position) {
            return listItems.get(position);
        }

        @Override
        public long getItemId( int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemView listItemView=null;
            // A row is inflated only when no recycled view is offered; otherwise its holder comes
            // from the tag.
            if (convertView == null) {
                listItemView=new ListItemView();
                convertView = listContainer.inflate(R.layout.item_listview, null);
                /************************ 设置 各个控件 ****************************************************/
                listItemView.img_icon = convertView.findViewById(R.id.closeCount);
                listItemView.text_user = convertView.findViewById(R.id.tv_user_name);
                convertView.setTag(listItemView);
            } else {
                listItemView=(ListItemView) convertView.getTag();
            }
            /********************************************** 设置 position 标签位置 ******************************/
            listItemView.img_icon.setTag(position);
            // Positions are set on every bind, not only on inflation, because a recycled row may
            // now show a different position.
            listItemView.text_user.setTag(position);
            listItemView.text_user.setText(  (String)listItems.get(position).get("name"));

            /******************************* 设置 item子项的 监听 ****************************************/
            listItemView.img_icon.setOnClickListener(this);
            listItemView.text_user.setOnClickListener(this);
            return convertView;
        }

        /**
         * 监听
         * @param listener
         */
        public void  setOnInnerItemOnClickListener(ListUserAdapter.InnerItemOnclickListener listener){
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The listener must be set with setOnInnerItemOnClickListener before any row is
            // tapped.
            mListener.itemClick(v);

        }

        public interface InnerItemOnclickListener
        {
            void itemClick(View v);
        }

}
