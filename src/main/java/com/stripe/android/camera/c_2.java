/*
 * Runnable that carries an adapter and a Throwable and, when run, passes both to one of two static
 * helpers chosen by kind: kind 0 goes to CameraPreview.b, and every other kind goes to
 * Camera1Adapter.d.
 */
package com.stripe.android.camera;

public final class c_2 implements Runnable {
  public final int kind;
  
  public final Camera1Adapter adapter;
  
  public final Throwable error;
  
  public c_2(Camera1Adapter adapter, Throwable error, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.error = error;
  }
  
  @Override
  public final void run() {
    int i = this.kind;
    if (i != 0) {
      if (i != 1) {
        Camera1Adapter.d(this.adapter, this.error);
        return;
      } 
      Camera1Adapter.d(this.adapter, this.error);
      return;
    } 
    Camera1Adapter.CameraPreview.b(this.adapter, this.error);
  }
}
