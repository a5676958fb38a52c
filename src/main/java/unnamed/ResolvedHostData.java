/*
 * Immutable value describing how a LensView host was resolved: whether it is created through its
 * activity constructor, plus its metadata, context and reflective constructor. The constructor
 * rejects null for the three object fields, so the accessors never return null, and equals,
 * hashCode and toString all cover the four fields.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Constructor;

/** Value implementation of {@link HostData}. */
final class ResolvedHostData extends HostData {
  /**
   * The reference arguments are checked in order, and the first null one throws a
   * NullPointerException naming that field.
   */
  public ResolvedHostData(boolean useActivityConstructor, HostMetadata hostMetadata, Context hostContext, Constructor hostConstructor) {
    this.useActivityConstructor = useActivityConstructor;

    if (hostMetadata == null) {
      throw new NullPointerException("Null hostMetadata");
    }
    this.hostMetadata = hostMetadata;

    if (hostContext == null) {
      throw new NullPointerException("Null hostContext");

    }
    this.hostContext = hostContext;
    if (hostConstructor == null) {
      throw new NullPointerException("Null hostConstructor");
    }
    this.hostConstructor = hostConstructor;
  }

  public final boolean useActivityConstructor;
  public final HostMetadata hostMetadata;
  public final Context hostContext;
  public final Constructor hostConstructor;

  @Override public final boolean usesActivityConstructor() {
    return useActivityConstructor;
  }

  @Override
  public final HostMetadata getHostMetadata() {
    return hostMetadata;
  }

  @Override
  public final Context getHostContext() {
    return hostContext;
  }

  @Override
  public final Constructor getHostConstructor() {
    return hostConstructor;
  }

  @Override
  public final boolean equals(Object o) {
    // Equal to any HostData, not only this class, whose four accessors return equal values; the
    // same instance short-circuits to true.
    if (o != this) {
      if (o instanceof HostData) {
        HostData other = (HostData) o;
        if (useActivityConstructor == other.usesActivityConstructor()) {
          if (hostMetadata.equals(other.getHostMetadata())) {
            if (hostContext.equals(other.getHostContext())) {
              if (hostConstructor.equals(other.getHostConstructor())) {
                return true;
              }
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Chains the fields: start with 1231 for true or 1237 for false, XOR with 1000003, then for
    // each of the metadata, context and constructor multiply by 1000003 and XOR in its hash.
    return ((((!useActivityConstructor ? 1237 : 1231) ^ 1000003) * 1000003 ^ hostMetadata.hashCode()) * 1000003 ^ hostContext.hashCode()) * 1000003 ^ hostConstructor.hashCode();
  }

  @Override
  public final String toString() {
    boolean useActivityConstructor = this.useActivityConstructor;
    String hostMetadata = String.valueOf(this.hostMetadata);
    String hostContext = String.valueOf(this.hostContext);
    String hostConstructor = String.valueOf(this.hostConstructor);
    int metadataLength = String.valueOf(hostMetadata).length();
    int contextLength = String.valueOf(hostContext).length();
    int constructorLength = String.valueOf(hostConstructor).length();
    // The capacity is only a size hint, the three string lengths plus 93 for the fixed text; the
    // builder grows if it is too small.
    return new StringBuilder(metadataLength + 93 + contextLength + constructorLength).append("ResolvedHostData{useActivityConstructor=").append(useActivityConstructor).append(", hostMetadata=").append(hostMetadata).append(", hostContext=").append(hostContext).append(", hostConstructor=").append(hostConstructor).append("}").toString();
  }
}
