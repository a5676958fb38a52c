/*
 * Callback with no-op hooks, including an explicit empty onStart2 override.
 */
package unnamed;

class ImaxNoOpCallback extends ImaxCallbackAdapter {

  public ImaxNoOpCallback() {}

  @Override
  public void onStart2() {}
}
