#!/bin/bash
# The start command: runs the app under Robolectric (see README). Optional argument: an activity to
# start instead of the launcher. Typed lines on standard input drive the app.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile=target/host-classpath.txt </dev/null >&2
exec java --add-opens java.base/java.io=ALL-UNNAMED -Dstart="${1:-}" -Dscreens=target/screens \
  -Drobolectric.dependency.dir="$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2" \
  -cp "target/test-classes:target/classes:$(cat target/host-classpath.txt)" com.syvinor.kingclean.host.AppHost
