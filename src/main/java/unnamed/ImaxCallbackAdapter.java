/*
 * Gives the start, stop and destroy hooks empty bodies, so subclasses override only the calls they
 * need.
 */
package unnamed;

public class ImaxCallbackAdapter implements ExtendedLifecycleCallbacks {

  public void onStart2() {}

  @Override
  public void onStart() {}

  public void onStop2() {}

  @Override
  public void onStop() {}

  @Override
  public void onDestroy() {}
}
