package com.zenvetec.colorcrazy;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECAdapter.BidHistoryAdapter;
import com.zenvetec.colorcrazy.model.PaymentResponseData;

import java.util.List;

/**
 * The bid history: the bids of the kind the extra types names (bid, sbid or gbid).
 */
public class ZENVETECBidHistory extends ZENVETECHistorywallet {

    @Override
    RecyclerView.Adapter adapter(List<PaymentResponseData> data) {
        return new BidHistoryAdapter(getBaseContext(), data);
    }
}
