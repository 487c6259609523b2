#!/usr/bin/env bash
# Installs (when missing) and starts the services the program needs on this machine:
# MariaDB with the schema applied, Redis, and a real Kafka broker (one KRaft node).
# Idempotent: a service that already answers is left as it is. Leaves them running.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
RUN=${SERVICES_DIR:-/tmp/wework-services}
mkdir -p "$RUN"

missing=()
for pkg in mariadb-server redis-server; do
    dpkg -s "$pkg" 2>/dev/null | grep -q '^Status: install ok installed' || missing+=("$pkg")
done
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
fi

# MariaDB
if ! mysqladmin ping --silent >/dev/null 2>&1; then
    service mariadb start
fi
for i in $(seq 30); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS wework_sdk DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'wework'@'localhost' IDENTIFIED BY 'wework';
CREATE USER IF NOT EXISTS 'wework'@'127.0.0.1' IDENTIFIED BY 'wework';
GRANT ALL ON wework_sdk.* TO 'wework'@'localhost';
GRANT ALL ON wework_sdk.* TO 'wework'@'127.0.0.1';
SQL
mysql -uroot wework_sdk < src/main/resources/schema.sql

# Redis
if ! redis-cli ping >/dev/null 2>&1; then
    redis-server --port 6379 --bind 127.0.0.1 --daemonize yes --save '' --logfile "$RUN/redis.log"
fi

# Kafka: the broker's jars come from Maven Central (scripts/kafka/pom.xml)
KAFKA_LIBS=$RUN/kafka-libs
if [ ! -f "$KAFKA_LIBS/.done" ]; then
    mvn -q -B -f scripts/kafka/pom.xml dependency:copy-dependencies -DoutputDirectory="$KAFKA_LIBS"
    touch "$KAFKA_LIBS/.done"
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/9092) 2>/dev/null; then
    cat > "$RUN/kafka.properties" <<EOF
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@127.0.0.1:9093
listeners=PLAINTEXT://127.0.0.1:9092,CONTROLLER://127.0.0.1:9093
advertised.listeners=PLAINTEXT://127.0.0.1:9092
controller.listener.names=CONTROLLER
listener.security.protocol.map=PLAINTEXT:PLAINTEXT,CONTROLLER:PLAINTEXT
log.dirs=$RUN/kafka-data
num.partitions=1
offsets.topic.replication.factor=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
group.initial.rebalance.delay.ms=0
auto.create.topics.enable=true
EOF
    echo "log4j.rootLogger=WARN, stdout
log4j.appender.stdout=org.apache.log4j.ConsoleAppender
log4j.appender.stdout.layout=org.apache.log4j.PatternLayout
log4j.appender.stdout.layout.ConversionPattern=[%d] %p %m (%c)%n" > "$RUN/kafka-log4j.properties"
    KJAVA=(java -Xmx512m "-Dlog4j.configuration=file:$RUN/kafka-log4j.properties" -cp "$KAFKA_LIBS/*")
    if [ ! -f "$RUN/kafka-data/meta.properties" ]; then
        "${KJAVA[@]}" kafka.tools.StorageTool format -t "$("${KJAVA[@]}" kafka.tools.StorageTool random-uuid)" \
            -c "$RUN/kafka.properties" >/dev/null
    fi
    nohup "${KJAVA[@]}" kafka.Kafka "$RUN/kafka.properties" > "$RUN/kafka.log" 2>&1 &
    for i in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/9092) 2>/dev/null && break; sleep 1; done
fi
(exec 3<>/dev/tcp/127.0.0.1/9092) 2>/dev/null || { echo "kafka did not start, see $RUN/kafka.log"; exit 1; }
echo "services up: mariadb (wework_sdk), redis :6379, kafka :9092"
