#!/bin/bash
# Starts the WeCom/WeChat API stand-in in the foreground on 127.0.0.1: run.sh [port]  (default $WECHAT_STUB_PORT or 18080).
# Builds it first.
set -e
cd "$(dirname "$0")"
./build.sh
exec java -cp target WechatServer "$@"
