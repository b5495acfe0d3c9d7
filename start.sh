#!/usr/bin/env bash
# Starts the MIDlet in MicroEmulator's window on the emulated phone (stubs/device/phone.xml),
# with the feed stand-in on loopback as the phone's HTTP proxy. Builds first if needed.
# The phone's file roots and record stores live in target/phone (its user.home).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"

PHONE="$PWD/target/phone"
FS="$PHONE/.microemulator/filesystem"
mkdir -p "$FS/c:/image" "$FS/e:"

LOG=target/feedserver.log
java -cp target/classes feedserver.FeedServer 0 stubs/feeddata > "$LOG" 2>&1 &
FEED=$!
trap 'kill $FEED 2>/dev/null' EXIT
PORT=""
for _ in $(seq 50); do
    PORT=$(sed -n 's/.*listening on 127\.0\.0\.1:\([0-9]*\).*/\1/p' "$LOG")
    [ -n "$PORT" ] && break
    sleep 0.2
done
[ -n "$PORT" ] || { cat "$LOG"; exit 1; }
echo "feed stand-in on 127.0.0.1:$PORT (log: $LOG)"

RUN=(java -Duser.home="$PHONE" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT"
     -cp "$CP" org.microemu.app.Main --usesystemclassloader --device device/phone.xml
     --propertiesjad target/classes/META-INF/MANIFEST.MF com.sonyericsson.fifa.midlet.FifaMIDlet)
if [ -z "${DISPLAY:-}" ]; then
    xvfb-run -a -s "-screen 0 800x600x24" "${RUN[@]}"
else
    "${RUN[@]}"
fi
