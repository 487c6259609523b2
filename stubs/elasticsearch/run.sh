#!/usr/bin/env bash
# Starts the Elasticsearch stand-in in the foreground on 127.0.0.1:${1:-19200} (builds it first when needed).
set -euo pipefail
cd "$(dirname "$0")"
OUT=${ES_STUB_OUT:-/tmp/wework-stubs/elasticsearch}
[ -f "$OUT/ElasticsearchStub.class" ] && [ "$OUT/ElasticsearchStub.class" -nt src/ElasticsearchStub.java ] || ./build.sh
exec java -cp "$OUT" ElasticsearchStub "${1:-19200}"
