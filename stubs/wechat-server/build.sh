#!/bin/bash
# Builds the WeCom/WeChat API stand-in (JDK only, no Maven) into stubs/wechat-server/target.
set -e
cd "$(dirname "$0")"
mkdir -p target
javac -encoding UTF-8 -d target src/*.java
