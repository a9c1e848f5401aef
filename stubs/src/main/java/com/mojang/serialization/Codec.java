// Stand-in for Mojang's DataFixerUpper (not served by any reachable registry): a codec, here only
// a marker, since nothing is encoded or decoded.
package com.mojang.serialization;

public interface Codec<A> {
}
