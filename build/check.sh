#!/usr/bin/env bash
# For working on a part: compiles every file of src/main/java but the R copies and the *.N.java pieces
# (the exclusion list aside, so that a part sees its own errors), with stubs/ and an R made from
# src/main/res now, into a private folder, and prints the error count by package; then the errors of
# the files whose path holds one of the given words (e.g. build/check.sh unnamed/ com/huawei/secure).
# Needs one `mvn -q initialize exec:exec@prepare dependency:build-classpath -Dmdep.outputFile=target/cp.txt
# -Dmdep.includeScope=test` run first. The whole log stays in $CHECK_LOG (default /tmp/check-$USER-$$.log).
set -eu
base=$(cd "$(dirname "$0")/.." && pwd)
work=$(mktemp -d /tmp/check.XXXXXX)
log=${CHECK_LOG:-/tmp/check-$$.log}
trap 'rm -rf "$work"' EXIT
mkdir -p "$work/out"
bash "$base/build/aapt.sh" "$work/r" 2>&1 | grep -v '^$' || true
{ find "$base/src/main/java" -name '*.java' ! -name 'R.java' ! -name 'R$*' ! -regex '.*\.[0-9]+\.java'
  find "$base/stubs" "$work/r" -name '*.java' 2>/dev/null; } > "$work/files"
# three may run at once (memory): each takes a free slot or waits for one
for slot in 1 2 3 0; do [ $slot = 0 ] && { exec 9>/tmp/check-slot-1; flock 9; break; }; exec 9>/tmp/check-slot-$slot; flock -n 9 && break; done
javac -J-Xmx4g -d "$work/out" -cp "$(cat "$base/target/cp.txt"):$base/target/aar-classes" -proc:none -nowarn \
  -encoding UTF-8 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -implicit:none -sourcepath '' @"$work/files" > "$log" 2>&1 || true
echo "errors by package (whole log: $log):"
grep -oE '^/[^:]+\.java:[0-9]+: error' "$log" | sed -E "s|^$base/||; s|/[^/]+\.java:.*||" | sort | uniq -c | sort -rn | head -40
for word in "$@"; do
  echo "== errors in files matching $word:"
  awk -v w="$word" '/^\/.*\.java:[0-9]+: error/ { show = index($0, w) > 0 } show' "$log"
done
