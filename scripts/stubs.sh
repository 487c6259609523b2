#!/usr/bin/env bash
# Starts the stand-ins under stubs/ in the background (idempotent): the WeCom/WeChat API stand-in
# on 127.0.0.1:18080 and the Elasticsearch stand-in on 127.0.0.1:19200.
set -euo pipefail
cd "$(dirname "$0")/.."
RUN=${SERVICES_DIR:-/tmp/wework-services}
mkdir -p "$RUN"
start() { # name port
    if ! (exec 3<>/dev/tcp/127.0.0.1/$2) 2>/dev/null; then
        nohup "stubs/$1/run.sh" "$2" > "$RUN/$1.log" 2>&1 &
        for i in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/$2) 2>/dev/null && return; sleep 1; done
        echo "$1 did not start, see $RUN/$1.log"; exit 1
    fi
}
start wechat-server 18080
start elasticsearch 19200
echo "stand-ins up: wechat-server :18080, elasticsearch :19200"
