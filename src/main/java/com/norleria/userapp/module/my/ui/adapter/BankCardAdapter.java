/*
 * Lists bank cards in item_bank_card rows, showing bank name, card number, a bank icon and a
 * per-bank card colour. Tapping a card opens AddBankCardActivity for a result, passing the card.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.BankCardResponse;
import com.norleria.userapp.module.my.ui.activity.AddBankCardActivity;
import com.norleria.userapp.utils.GlideUtil;
import com.views.CircleImageView;

import java.util.List;

public class BankCardAdapter extends BaseAdapter<BankCardResponse.Bankcard> {
    public BankCardAdapter(Context ctx, List<BankCardResponse.Bankcard> data) {
        super(ctx, R.layout.item_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BankCardResponse.Bankcard bankcard) {
        CardView cv_card_layout = baseViewHolder.getView(R.id.cv_card_layout);
        CircleImageView civ_bank = baseViewHolder.getView(R.id.civ_bank);
        baseViewHolder.setText(R.id.tv_bank_name, bankcard.getBanktype_name());
        baseViewHolder.setText(R.id.tv_card_number, bankcard.getCard_no());
        GlideUtil.loadImage((AppCompatActivity)mContext, bankcard.getBanktype_icon(), civ_bank);
        // Color.parseColor expects a string such as "#RRGGBB" or "#AARRGGBB" or a known colour
        // name; a malformed value throws IllegalArgumentException and the bind fails.
        cv_card_layout.setCardBackgroundColor(Color.parseColor(bankcard.getBanktype_color()));
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddBankCardActivity.class);
                // showType 1 and request code 1 go with the card itself; mContext must be an
                // AppCompatActivity for the cast that launches the screen.
                intent.putExtra("showType", 1);
                intent.putExtra("bankcard", bankcard);
                ((AppCompatActivity)mContext).startActivityForResult(intent, 1);
            }
        });

    }
}
