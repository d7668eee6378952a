// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.PayBaseActivity: the plain
// activity the SDK's pay screens extend.
package com.huawei.petalpayprepaysdk;

import android.app.Activity;

public class PayBaseActivity extends Activity {
}
