/*
 * Four review UI callbacks: show, hide, enter and exit.
 */
package unnamed;

public interface ReviewCallbacks {
  void onShow();

  void onHide();

  void onEnter();

  void onExit();
}
