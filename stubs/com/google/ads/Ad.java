// Stand-in for the old Google ads SDK, which no registry here serves: an ad, as the listener
// callbacks receive it.
package com.google.ads;

public interface Ad {
}
