// Stand-in for the lens library's view types.
package unnamed;

public enum ViewType {
    UNKNOWN, CAMERA, IMAGE
}
