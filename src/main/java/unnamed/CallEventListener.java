/*
 * Callbacks for a call's lifecycle, each given a RequestCanceller: call start, named events, a
 * failure with an ip string plus an optional exception or error response, and a received OkHttp
 * response.
 */
package unnamed;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CallEventListener {
    public abstract void onEvent(@NotNull RequestCanceller requestCanceller, @NotNull String event);

    public abstract void onCallStart(@NotNull RequestCanceller requestCanceller);

    public abstract void onFailure(@NotNull RequestCanceller requestCanceller,
                                   @NotNull String ip,
                                   @Nullable Throwable e,
                                   @Nullable Response errorResponse);

    public abstract void onResponseReceived(@NotNull RequestCanceller requestCanceller,
                                            @NotNull Response response);
}
