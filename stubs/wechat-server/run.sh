#!/bin/bash
# Starts the WeCom/WeChat API stand-in in the foreground on 127.0.0.1: run.sh [port]  (default $WECHAT_STUB_PORT or 18080).
# Builds it first when target/ is missing or older than the source.
set -e
cd "$(dirname "$0")"
[ target/WechatServer.class -nt src/WechatServer.java ] || ./build.sh
exec java -cp target WechatServer "$@"
