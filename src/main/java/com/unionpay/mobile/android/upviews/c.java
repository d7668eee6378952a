package com.unionpay.mobile.android.upviews;

import java.util.TimerTask;

final class c extends TimerTask
{
  final b.d a;

  c(b.d outer)
  {
    this.a = outer;
  }

  @Override
  public final void run()
  {
    // Post message 3 unless the owning view has already finished, then stop the timer
    if (!this.a.this$0.e)
      this.a.this$0.b_3.sendEmptyMessage(3);
    // Cancelling the whole timer means this task runs at most once, whether or not the message was
    // sent.
    this.a.this$0.d.cancel();
    this.a.this$0.d.purge();
  }
}
