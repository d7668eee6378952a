package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.huawei.jallevio.data.bean.BaseConsultationInfo;
import com.huawei.jallevio.data.runnable.CommonProblemRunnable;
import com.huawei.jallevio.data.runnable.ConstationListRunnable;
import com.huawei.jallevio.data.runnable.PublishConsultationRunnable;
import com.ixlavik.framework.base.BaseHttpManager;

import java.util.HashMap;

/**
 * The purchase consultation requests of a product: a page of its questions of one type, a page of
 * its frequent questions, and posting a question. Each runs on a worker thread and posts its
 * answer on EventBus (QueryConsultationInfoResp, QueryFrequentyQuestionsResp, ResponseBean with
 * request flag 1111).
 */
public class PruchaseConsultationManager {
    private static volatile PruchaseConsultationManager instance;

    private final Context context;

    private PruchaseConsultationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PruchaseConsultationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PruchaseConsultationManager.class) {
                if (instance == null) {
                    instance = new PruchaseConsultationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Questions of one type (0 all, 1 product, 2 payment, 3 delivery, 4 after-sale), pageNo from 1.
     */
    public void getConstationData(String productId, int type, int pageNo, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("consultationType", String.valueOf(type));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        BaseHttpManager.startThread(new ConstationListRunnable(context, params, type));
    }

    /**
     * Frequent questions of the product; the answer carries the caller's type back.
     */
    public void getCommonProblemData(String productId, int pageNo, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("pageNo", String.valueOf(pageNo));
        BaseHttpManager.startThread(new CommonProblemRunnable(context, params, type));
    }

    public void publishConsultation(BaseConsultationInfo consultationInfo) {
        BaseHttpManager.startThread(new PublishConsultationRunnable(context, consultationInfo));
    }
}
