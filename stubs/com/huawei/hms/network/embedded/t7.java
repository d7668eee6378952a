// Stand-in for an internal type of the HMS network kit (com.huawei.hms.network.embedded) that a
// decompiled copy in the tree names; it holds nothing.
package com.huawei.hms.network.embedded;

public class t7 {

}
