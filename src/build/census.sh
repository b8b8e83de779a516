#!/bin/bash
# Development aid, not part of the build or the tests.
# Census build for the worktree it is run in (cd into the worktree first):
# compiles the built files plus every file that README.md lists under "Not built yet",
# dropping only the Kotlin files that fail (so that javac runs), and writes
#   target/census/kotlin-errors.txt  - the Kotlin errors of the dropped .kt files (from the first round)
#   target/census/java-errors.txt    - javac's errors, all Java files
#   target/census/errors-by-file.txt - error count per file
# sources.txt is restored afterwards. Takes a few minutes.
set -u
WT=$(pwd); OUT=$WT/target/census; mkdir -p "$OUT"
cp src/build/sources.txt "$OUT/sources.saved"
trap 'cp "$OUT/sources.saved" "$WT/src/build/sources.txt"' EXIT
awk '/^### /{on = /^### Not built yet/} on && /^- `/{split($0, a, "`"); print a[2]}' README.md | while read -r f; do [ -f "src/main/java/$f" ] && echo "$f"; done \
  | cat - "$OUT/sources.saved" | sort -u > src/build/sources.txt
: > "$OUT/kotlin-errors.txt"
for i in 1 2 3 4 5 6 7 8; do
  mvn -B -o -q compile > "$OUT/build.log" 2>&1
  kt=$(grep -oE '^\[ERROR\] /[^ :]+\.kt' "$OUT/build.log" | sed "s#^\[ERROR\] $WT/target/app-src/##" | sort -u)
  [ "$i" = 1 ] && grep -E '^\[ERROR\] /[^ :]+\.kt' "$OUT/build.log" | sed "s#$WT/target/app-src/##" > "$OUT/kotlin-errors.txt"
  [ -z "$kt" ] && break
  grep -vxF -f <(echo "$kt") src/build/sources.txt > "$OUT/s.tmp"; cp "$OUT/s.tmp" src/build/sources.txt
done
grep -E '^\[ERROR\] /[^ ]+\.java' "$OUT/build.log" | sed "s#$WT/target/app-src/##" > "$OUT/java-errors.txt"
cat "$OUT/kotlin-errors.txt" "$OUT/java-errors.txt" | grep -oE '^\[ERROR\] [^ :]+\.(kt|java)' | sed 's/^\[ERROR\] //' | sort | uniq -c | sort -rn > "$OUT/errors-by-file.txt"
echo "census: $(wc -l < "$OUT/kotlin-errors.txt") Kotlin errors (first round), $(wc -l < "$OUT/java-errors.txt") javac errors, in $(wc -l < "$OUT/errors-by-file.txt") files; see $OUT"
