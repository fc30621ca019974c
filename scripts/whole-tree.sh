#!/usr/bin/env bash
# Whole-tree compile: compiles every source file, the ones the pom still leaves out included,
# and prints the errors per package (full list in target/whole-tree/errors.txt).
set -u
cd "$(dirname "$0")/.."
mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null || echo "resource generation failed: using the last R" >&2
out=${WT_OUT:-target/whole-tree}
rm -rf "$out"; mkdir -p "$out/classes"
find src/main/java stubs target/generated-sources/r -name '*.java' > "$out/files.txt"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d "$out/classes" -cp "$(cat target/cp.txt)" @"$out/files.txt" > "$out/errors.txt" 2>&1
status=$?
grep -E '\.java:[0-9]+: error:' "$out/errors.txt" | sed -E 's#^(src/main/java|stubs|target/generated-sources/r)/##; s#/[^/]*\.java:.*##; s#/#.#g' | sort | uniq -c | sort -rn
echo "errors: $(grep -c ': error:' "$out/errors.txt") in $(grep -E '\.java:[0-9]+: error:' "$out/errors.txt" | cut -d: -f1 | sort -u | wc -l) files"
exit $status
