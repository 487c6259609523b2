#!/usr/bin/env bash
# Starts the program with its services (MariaDB, Redis, Kafka) and its stand-ins, the API hosts pointed at them.
set -euo pipefail
cd "$(dirname "$0")/.."
scripts/services.sh
scripts/stubs.sh
mvn -q -B -DskipTests package
exec java -jar target/wework-sdk-1.0.0-SNAPSHOT.jar --spring.profiles.active=local "$@"
