/*
 * Single callback that receives a non-null RefreshLayout.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;

public interface RefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshEvent);
}
