// Stand-in for Tencent MMKV's log level enum (com.tencent:mmkv); only the level the app passes.
package com.tencent.mmkv

enum class MMKVLogLevel { LevelNone }
