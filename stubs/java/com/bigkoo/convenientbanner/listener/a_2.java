// Stand-in for the ConvenientBanner library: listener told a page position.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
