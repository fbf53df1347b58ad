package com.github.glomadrian.velocimeterlibrary.painter;

import android.graphics.Canvas;

/**
 * Painter interface that allow to collaborate with the view in the concrete painting
 */
public interface Painter {

  /**
   * View was resized, configure to the realViewSize
   */
  void onSizeChanged(int realViewWidth, int realViewHeight);

  /**
   * Use the canvas to implement the paint
   */
  void draw(Canvas canvas);
}
