/*
 * Component that receives FrameEvent2 events through accept.
 */
package unnamed;

public interface EventSink extends Component {
  public void accept(FrameEvent2 event);
}
