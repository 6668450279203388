/*
 * Holds one mutable string, downLoadSeedContent, empty by default.
 */
package com.vallaria.mhdd.bean

class XsllbVelocityBean(
    var downLoadSeedContent: String = ""
) {
}
