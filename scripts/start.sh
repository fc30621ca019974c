#!/usr/bin/env bash
# Start command: starts the stand-in servers of stubs/ and launches the app under Robolectric from
# its launcher intent; each screen it reaches is saved as target/screens/NN-<Screen>.png and its
# visible texts are printed. Then it reads a person's input from stdin, a line at a time:
# "tap TEXT", "hold TEXT" or "hold X Y", "type N TEXT", "enter N", "open CLASS", "scroll", "touch X Y",
# "pick FILE", "back", "quit". Extra arguments are JVM options, e.g. -Dstub.host=127.0.0.2.
set -eu
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt >/dev/null </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "target/test-classes:target/classes:target/aars/monitor.jar:target/aars/espresso-idling-resource.jar:$(cat target/test-cp.txt)" \
  org.junit.runner.JUnitCore start.StartProgram
