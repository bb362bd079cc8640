/* Stand-in for Play Core's OnSuccessListener (com.google.android.play:core 1.x, not served here):
 * DashBoardActivity passes it as a Kotlin lambda, so it is a Java single-method interface. */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
