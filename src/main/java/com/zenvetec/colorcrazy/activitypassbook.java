package com.zenvetec.colorcrazy;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECAdapter.PassbookAdapter;
import com.zenvetec.colorcrazy.model.PaymentResponseData;

import java.util.List;

/**
 * The passbook: every record, with the balance before and after it.
 */
public class activitypassbook extends ZENVETECHistorywallet {

    @Override
    RecyclerView.Adapter adapter(List<PaymentResponseData> data) {
        return new PassbookAdapter(getBaseContext(), data);
    }
}
