#!/usr/bin/env bash
# Builds the Elasticsearch stand-in (plain JDK 17, no dependencies) into ${ES_STUB_OUT:-/tmp/wework-stubs/elasticsearch}.
set -euo pipefail
cd "$(dirname "$0")"
OUT=${ES_STUB_OUT:-/tmp/wework-stubs/elasticsearch}
mkdir -p "$OUT"
javac --release 17 -encoding UTF-8 -d "$OUT" src/ElasticsearchStub.java
